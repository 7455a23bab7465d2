package app.browser.jobs

import com.mivovex.android.rocketbrowser.ui.browser.BrowserFragment
import k8.q

/**
 * Collects the icon flow of the browser view model and hands each value to [browserIconHandler].
 */
suspend fun BrowserFragment.BrowserIconCollector() {
    // The view model getter and handler are evaluated once, before q runs.
    browserViewModel.iconFlow.q(browserIconHandler())
}
