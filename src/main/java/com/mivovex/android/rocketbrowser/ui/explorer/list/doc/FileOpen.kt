package com.mivovex.android.rocketbrowser.ui.explorer.list.doc

import android.content.Context
import android.content.Intent
import android.webkit.MimeTypeMap
import androidx.core.content.FileProvider
import java.io.File

/** Hands [launch] a VIEW intent that opens this file in another app. */
fun File.open(context: Context, launch: (Intent) -> Unit) {
    val uri = FileProvider.getUriForFile(context, context.packageName + ".fileprovider", this)
    val type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension.lowercase()) ?: "*/*"
    launch(Intent(Intent.ACTION_VIEW).setDataAndType(uri, type).addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION))
}
