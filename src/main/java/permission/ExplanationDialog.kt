package permission

import android.app.Activity
import android.app.AlertDialog

object ExplanationDialog {
    /** The permission explanation: a dialog with the title and message, not yet shown. */
    @JvmStatic
    fun create(activity: Activity, title: String, message: String): AlertDialog =
        AlertDialog.Builder(activity).setTitle(title).setMessage(message).create()
}
