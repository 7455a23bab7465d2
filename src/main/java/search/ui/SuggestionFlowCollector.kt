/*
 * Feeds the search view model's suggestion flow to the fragment's suggestion collector, dropping
 * stale runs.
 */
package search.ui

import com.mivovex.android.rocketbrowser.ui.search.SearchFragment
import kotlinx.coroutines.flow.collectLatest

suspend fun SuggestionFlowCollector(fragment: SearchFragment) {
    fragment.searchViewModel.suggestionFlow.collectLatest(suggestionCollector(fragment))
}
