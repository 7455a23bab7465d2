package com.mivovex.android.rocketbrowser.dialog

import android.app.Dialog
import android.content.Context

/** The app's plain dialog; its caller sets the content. */
class CustomDialog(context: Context) : Dialog(context)
