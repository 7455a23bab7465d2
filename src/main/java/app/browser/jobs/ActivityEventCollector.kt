package app.browser.jobs

import com.mivovex.android.rocketbrowser.ui.browser.BrowserActivity

/**
 * Collects the event flow of [BrowserActivity.eventViewModel] and delegates to [activityEventHandler].
 */
suspend fun BrowserActivity.ActivityEventCollector() {
    // eventViewModel() and the handler are each evaluated once, before collect runs.
    eventViewModel().eventFlow.collect(activityEventHandler())
}
