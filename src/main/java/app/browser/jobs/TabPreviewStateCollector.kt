package app.browser.jobs

import com.mivovex.android.rocketbrowser.ui.browser.TabPreviewFragment

/**
 * State collector for [TabPreviewFragment].
 * Subscribes to the tab preview flow of the browser view model and hands each value to [tabPreviewStateHandler].
 */
suspend fun TabPreviewFragment.TabPreviewStateCollector() {
    // The flow and a fresh handler are both obtained before q is invoked.
    browserViewModel.tabPreviewFlow.collect(tabPreviewStateHandler())
}
