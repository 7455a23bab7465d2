package app.browser.jobs

import com.mivovex.android.rocketbrowser.ui.browser.BrowserActivity

/**
 * Collects the action flow of [BrowserActivity.activityViewModel] and dispatches each value to [activityFlowHandler].
 */
suspend fun BrowserActivity.ActivityFlowCollector() {
    // activityViewModel() and the handler are each obtained once, before q is invoked.
    activityViewModel().actionFlow.collect(activityFlowHandler())
}
