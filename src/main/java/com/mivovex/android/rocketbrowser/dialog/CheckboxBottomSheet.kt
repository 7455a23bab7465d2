/*
 * Builds a bottom sheet by hand: a padded vertical column with the builder's title, one checkbox
 * per builder item, and a confirm button.
 */
package com.mivovex.android.rocketbrowser.dialog

import android.content.Context
import android.widget.Button
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.TextView
import app.privacy.CheckboxListBuilder
import com.cshzm.browser.R
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet
import util.ViewUtils

/** The builder's title and unchecked boxes; confirm hands the checked boxes' ids to its listener. */
class CheckboxBottomSheet(context: Context, builder: CheckboxListBuilder) : QMUIBottomSheet(context) {
    init {
        val column = LinearLayout(context)
        column.orientation = LinearLayout.VERTICAL
        column.setPadding(48, 24, 48, 24)
        column.addView(TextView(context).apply { text = builder.title })
        // Each box carries its item's id in its tag, so confirm can read the ids back without a
        // second list, and the boxes keep the builder's order.
        val boxes = builder.items.map { (text, id) ->
            CheckBox(context).apply {
                this.text = text
                tag = id
                column.addView(this)
            }
        }
        val confirm = Button(context)
        confirm.setText(R.string.confirm)
        ViewUtils.onClick(confirm) {
            // The sheet is dismissed first and the result reported after. With nothing checked the
            // listener gets an empty list, and with no listener nothing is reported.
            dismiss()
            builder.listener?.invoke(boxes.filter { it.isChecked }.map { it.tag })
        }
        column.addView(confirm)
        addContentView(column)
    }
}
