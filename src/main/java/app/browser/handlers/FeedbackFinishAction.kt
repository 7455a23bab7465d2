package app.browser.handlers

import com.mivovex.android.rocketbrowser.ui.setting.FeedbackActivity
import functions.Function0Alias

/** Closes the feedback activity. */
class FeedbackFinishAction(
    private val activity: FeedbackActivity,
) : Function0Alias {
    /**
     * Passed by FeedbackClickHandler as a callback; returns Unit because the interface returns
     * Any.
     */
    override fun invoke(): Any {
        activity.finish()
        return Unit
    }
}
