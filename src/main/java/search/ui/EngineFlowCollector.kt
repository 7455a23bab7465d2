/*
 * Feeds the search view model's engine flow to the fragment's engine collector, dropping stale
 * runs.
 */
package search.ui

import com.mivovex.android.rocketbrowser.ui.search.SearchFragment
import kotlinx.coroutines.flow.collectLatest

suspend fun EngineFlowCollector(fragment: SearchFragment) {
    fragment.searchViewModel.searchEngineFlow.collectLatest(engineCollector(fragment))
}
