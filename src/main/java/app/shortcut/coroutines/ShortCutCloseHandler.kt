/*
 * Finishes the ShortCutActivity when invoked, ignoring the View and giving the same result for
 * every kind.
 */
package app.shortcut.coroutines

import android.view.View
import com.mivovex.android.rocketbrowser.ui.shortcut.ShortCutActivity

class ShortCutCloseHandler(private val activity: ShortCutActivity, private val kind: Int) {
    operator fun invoke(v: View?) {
        when (kind) {
            0 -> activity.finish()
            else -> activity.finish()
        }
    }
}
