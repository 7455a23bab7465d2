package app.privacy

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.mivovex.android.rocketbrowser.dialog.CustomDialog
import com.mivovex.android.rocketbrowser.dialog.SearchEngineDialogAdapter

/** The dialog's cancel control: closes it, then [onCancel]. */
class DismissClickListener(private val dialog: CustomDialog, private val onCancel: () -> Unit, kind: Int) : (View) -> Unit {
    override fun invoke(view: View) {
        DispatchLambda(0, dialog, onCancel)(view)
    }
}

/** A row of the engine dialog: closes it, then hands the row's item to [onSelect]. */
class EngineItemClickListener(
    private val adapter: SearchEngineDialogAdapter,
    private val dialog: CustomDialog,
    private val onSelect: (Any?) -> Unit,
    kind: Int,
) : OnItemClickListener {
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        dialog.dismiss()
        onSelect(this.adapter.getItem(position))
    }
}
