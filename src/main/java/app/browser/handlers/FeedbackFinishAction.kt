/*
 * Wraps finishing the feedback activity as a no-argument function, so it can be passed to
 * ToastUtils.show as a callback.
 */
package app.browser.handlers

import com.mivovex.android.rocketbrowser.ui.setting.FeedbackActivity

/** Closes the feedback activity. */
class FeedbackFinishAction(
    private val activity: FeedbackActivity,
) : () -> Any {
    override fun invoke(): Any {
        activity.finish()
        return Unit
    }
}
