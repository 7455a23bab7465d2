/*
 * Feeds the search view model's history flow to the fragment's history collector, dropping stale
 * runs.
 */
package search.ui

import com.mivovex.android.rocketbrowser.ui.search.SearchFragment
import kotlinx.coroutines.flow.collectLatest

suspend fun HistoryFlowCollector(fragment: SearchFragment) {
    fragment.searchViewModel.historyFlow.collectLatest(historyCollector(fragment))
}
