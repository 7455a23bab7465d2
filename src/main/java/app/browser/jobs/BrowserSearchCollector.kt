package app.browser.jobs

import com.mivovex.android.rocketbrowser.ui.browser.BrowserFragment

/**
 * Collects the search flow of the browser view model and hands each value to [browserSearchHandler].
 */
suspend fun BrowserFragment.BrowserSearchCollector() {
    // The view model getter and handler are evaluated once per collector call.
    browserViewModel.searchFlow.collect(browserSearchHandler())
}
