package com.mivovex.android.rocketbrowser.dialog

import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet

/** The user agent sheet with the row that was picked in it. */
class UaBottomSheet(private val sheet: QMUIBottomSheet, val selectedUa: Any?) {
    fun dismiss() = sheet.dismiss()
}
