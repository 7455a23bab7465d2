package app.browser.jobs

import com.mivovex.android.rocketbrowser.ui.browser.BrowserFragment

/**
 * Collects the icon flow of the browser view model and hands each value to [browserIconHandler].
 */
suspend fun BrowserFragment.BrowserIconCollector() {
    // The view model getter and handler are evaluated once, before collect runs.
    browserViewModel.iconFlow.collect(browserIconHandler())
}
