package sheet

import android.view.View
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet

/** An item click in a bottom sheet; [tag] is the item's tag. */
interface BottomSheetItemClickListener {
    fun onEngineSelected(dialog: QMUIBottomSheet, itemView: View, position: Int, tag: String?)
}
