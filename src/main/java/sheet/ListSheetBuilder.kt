/*
 * Gathers the options of a QMUI list bottom sheet in plain fields and turns them into a sheet in
 * one build call. Items keep their tag, text and icon attribute. Footer views go below the list in
 * the order they were added.
 */
package sheet

import android.content.Context
import android.content.DialogInterface
import android.view.View
import com.qmuiteam.qmui.skin.QMUISkinManager
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheetListItemModel

class ListSheetItem(val tag: String?, val text: CharSequence) {
    var iconAttr = 0
}

class ListSheetBuilder(private val context: Context, private val needRightMark: Boolean) {
    var checkedIndex = -1
    var skinManager: QMUISkinManager? = null
    var title: CharSequence? = null
    var allowDrag = false
    var gravityCenter = false
    var checkable = true
    var showTitle = true
    var showItems = true
    var onItemClickListener: QMUIBottomSheet.BottomListSheetBuilder.OnSheetItemClickListener? = null
    var onDismissListener: DialogInterface.OnDismissListener? = null
    val items = mutableListOf<ListSheetItem>()
    private val footers = mutableListOf<View>()

    fun addFooterView(view: View) {
        footers += view
    }

    fun build(): QMUIBottomSheet {
        val builder = QMUIBottomSheet.BottomListSheetBuilder(context, needRightMark)
        // With checkable false, checkedIndex is not passed to the builder at all. With checkable
        // true, the default -1 is passed as is.
        if (checkable) builder.setCheckedIndex(checkedIndex)
        if (showTitle) builder.setTitle(title)
        // With showItems false the sheet gets no rows, even if items were added.
        if (showItems) items.forEach { builder.addItem(QMUIBottomSheetListItemModel(it.text, it.tag).skinImageSrcAttr(it.iconAttr)) }
        footers.forEach { builder.addContentFooterView(it) }
        // The listeners and the skin manager are passed even when they are null.
        return builder.setGravityCenter(gravityCenter)
            .setOnSheetItemClickListener(onItemClickListener)
            .setAllowDrag(allowDrag)
            .setSkinManager(skinManager)
            .setOnBottomDialogDismissListener(onDismissListener)
            .build()
    }
}
