package actions

import android.view.View
import com.mivovex.android.rocketbrowser.dialog.CustomDialog
import com.mivovex.android.rocketbrowser.dialog.SearchEngineDialogAdapter

/** The option dialog's confirm: closes it and hands on the selected option, null when none is. */
class ConfirmSelectAction(
    kind: Int,
    private val adapter: SearchEngineDialogAdapter,
    private val dialog: CustomDialog,
    private val callback: (Any?) -> Unit,
) : (View) -> Unit {
    override fun invoke(view: View) {
        dialog.dismiss()
        callback(adapter.selectedItem())
    }
}
