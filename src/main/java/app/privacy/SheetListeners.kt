/*
 * Small listeners for QMUI bottom sheets, plus a lookup of agreement URLs. ClickListener closes a
 * sheet, DismissListener runs a callback when a dialog closes, and SelectListener passes the
 * picked row's item on through DispatchLambda kind 1. AgreementUrls reads its URLs from Koin
 * properties.
 */
package app.privacy

import android.content.DialogInterface
import android.view.View
import com.mivovex.android.rocketbrowser.dialog.UaBottomSheet
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet.BottomListSheetBuilder.OnSheetItemClickListener
import org.koin.core.context.GlobalContext

class ClickListener(private val sheet: QMUIBottomSheet, kind: Int) : (View) -> Unit {
    override fun invoke(view: View) = sheet.dismiss()
}

class DismissListener(private val callback: () -> Unit, kind: Int) : DialogInterface.OnDismissListener {
    override fun onDismiss(dialog: DialogInterface) = callback()
}

/** Closes the sheet and hands the picked row's item to the callback. */
class SelectListener(private val callback: (Any?) -> Any?, private val items: List<*>, kind: Int) : OnSheetItemClickListener {
    override fun onClick(dialog: QMUIBottomSheet, itemView: View, position: Int, tag: String?) {
        // items[position] throws IndexOutOfBoundsException if items holds fewer entries than the
        // sheet has rows.
        DispatchLambda(1, UaBottomSheet(dialog, items[position]), callback)(itemView)
    }
}

object AgreementUrls {
    @JvmStatic
    fun userAgreementUrl() = GlobalContext.get().getProperty<String>("userAgreementUrl")!!

    @JvmStatic
    fun privacyPolicyUrl() = GlobalContext.get().getProperty<String>("privacyPolicyUrl")!!
}
