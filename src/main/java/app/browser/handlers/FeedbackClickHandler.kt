/*
 * Handles feedback-screen callbacks by mode: modes 0 and 1 close the activity at once, and any
 * other mode shows a toast. The toast is given FeedbackFinishAction as its callback.
 */
package app.browser.handlers

import com.mivovex.android.rocketbrowser.ui.setting.FeedbackActivity
import util.ToastUtils

class FeedbackClickHandler(
    private val activity: FeedbackActivity,
    private val mode: Int,
) : (Any?) -> Any {

    override operator fun invoke(arg: Any?): Any {
        when (mode) {
            0 -> activity.finish()
            1 -> activity.finish()
            // shows the message, then closes the activity
            else -> ToastUtils.show(activity, "提交成功", FeedbackFinishAction(activity))
        }
        // Returns Unit in every mode because the (Any?) -> Any signature needs a value.
        return Unit
    }
}
