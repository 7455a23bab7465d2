package menu

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.jaygoo.widget.OnRangeChangedListener
import com.jaygoo.widget.RangeSeekBar
import com.mivovex.android.rocketbrowser.databinding.LayoutBottomSheetConfirmBinding
import com.mivovex.android.rocketbrowser.databinding.LayoutMenuFontSizeBinding
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet.BottomListSheetBuilder.OnSheetItemClickListener
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheetListAdapter

/** The host of the browser's menu. */
interface MenuItemListener

/** Checks the tapped row and keeps its position on the footer for the confirm. */
class BindingItemAction(private val binding: LayoutBottomSheetConfirmBinding, kind: Int) : OnSheetItemClickListener {
    override fun onClick(dialog: QMUIBottomSheet, itemView: View, position: Int, tag: String?) {
        ((itemView.parent as RecyclerView).adapter as QMUIBottomSheetListAdapter).setCheckedIndex(position)
        binding.root.tag = position
    }
}

/** Hands the checked position, if a row was tapped, to the callback and closes the sheet. */
class DarkModeConfirm(
    private val binding: LayoutBottomSheetConfirmBinding,
    private val callback: (Any?) -> Unit,
    private val sheet: QMUIBottomSheet,
    kind: Int,
) : (View) -> Unit {
    override fun invoke(view: View) {
        (binding.root.tag as Int?)?.let(callback)
        sheet.dismiss()
    }
}

class FontSizeListener(private val callback: (Any?) -> Unit, kind: Int) : OnRangeChangedListener {
    override fun onRangeChanged(view: RangeSeekBar, leftValue: Float, rightValue: Float, isFromUser: Boolean) =
        callback(leftValue.toInt())
}

/** Moves the font size down (kind 0) or up by 10. */
class FontStepAction(private val binding: LayoutMenuFontSizeBinding, private val kind: Int) : (View) -> Unit {
    override fun invoke(view: View) = binding.seekbar.setProgress(binding.seekbar.progress + if (kind == 0) -10 else 10)
}
