package app.browser.jobs

import com.mivovex.android.rocketbrowser.ui.browser.BrowserActivity

/**
 * Collects the update flow of [BrowserActivity.eventViewModel] and delegates to [activityUpdateHandler].
 */
suspend fun BrowserActivity.ActivityUpdateCollector() {
    // eventViewModel() and the handler are each evaluated once, before collect runs.
    eventViewModel().updateFlow.collect(activityUpdateHandler())
}
