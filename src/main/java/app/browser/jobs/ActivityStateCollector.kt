package app.browser.jobs

import com.mivovex.android.rocketbrowser.ui.browser.BrowserActivity

/**
 * Collects the state flow of [BrowserActivity.eventViewModel] and delegates to [activityStateHandler].
 */
suspend fun BrowserActivity.ActivityStateCollector() {
    // eventViewModel() and the handler are each evaluated once per collector call.
    eventViewModel().stateFlow.collect(activityStateHandler())
}
