package com.mivovex.android.rocketbrowser.dialog

import android.content.Context
import com.qmuiteam.qmui.widget.dialog.QMUIBaseDialog

/** The app's plain dialog; its caller sets the content. */
class CustomDialog(context: Context) : QMUIBaseDialog(context, 0)
