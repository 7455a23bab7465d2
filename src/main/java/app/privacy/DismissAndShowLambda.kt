/*
 * Click callback that swaps dialogs: it closes the holder's privacy dialog, then shows its confirm
 * dialog.
 */
package app.privacy

import android.view.View
import kotlin.jvm.internal.Lambda

class DismissAndShowLambda(@JvmField val dialogHolder: PrivacyDialog) : Lambda<Any>(1), (Any?) -> Any {
    override fun invoke(arg: Any?): Any {
        arg as View
        dialogHolder.privacyDialog.dismiss()
        dialogHolder.confirmDialog.show()
        return Unit
    }
}
