/*
 * Collects the tab flow of the fragment's BrowserTabViewModel; collectLatest cancels the previous
 * collector run whenever a newer tab arrives.
 */
package search.ui

import com.mivovex.android.rocketbrowser.ui.browser.viewmodel.BrowserTabViewModel
import com.mivovex.android.rocketbrowser.ui.search.SearchFragment
import kotlinx.coroutines.flow.collectLatest

suspend fun BrowserTabFlowCollector(fragment: SearchFragment) {
    (fragment.extraLazy.value as BrowserTabViewModel).tabFlow.collectLatest(
        browserTabCollector(fragment)
    )
}
