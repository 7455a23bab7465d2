package app.browser.jobs

import com.mivovex.android.rocketbrowser.ui.browser.BrowserActivity
import k8.q

/**
 * Collects the event flow of [BrowserActivity.eventViewModel] and delegates to [activityEventHandler].
 */
suspend fun BrowserActivity.ActivityEventCollector() {
    // eventViewModel() and the handler are each evaluated once, before q runs.
    eventViewModel().eventFlow.q(activityEventHandler())
}
