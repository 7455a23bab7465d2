/*
 * Handlers for the search screen's flows. One block launches four collectors side by side, and
 * each handler pushes a new value into the screen's views or adapters. The history handler swaps
 * the whole list and redraws every row, while suggestions go through the adapter's submit.
 */
package search.ui

import com.mivovex.android.rocketbrowser.ui.search.SearchFragment
import com.mivovex.android.rocketbrowser.ui.search.SearchViewModel
import entity.SearchEngine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import model.RecommendItem
import model.SearchHistoryItem

/** While the search screen is started, it follows the engine, the history, the suggestions and the current tab. */
fun lifecycleBlock(fragment: SearchFragment): suspend CoroutineScope.() -> Unit = {
    launch { EngineFlowCollector(fragment) }
    launch { HistoryFlowCollector(fragment) }
    launch { SuggestionFlowCollector(fragment) }
    launch { BrowserTabFlowCollector(fragment) }
}

fun engineCollector(fragment: SearchFragment): suspend (SearchEngine) -> Unit = {
    fragment.binding.imageSearchEngine.text = it.name
}

fun historyCollector(fragment: SearchFragment): suspend (List<SearchHistoryItem>) -> Unit = {
    with(fragment.searchHistorySectionAdapter) {
        items.clear()
        items.addAll(it)
        notifyDataSetChanged()
    }
}

fun suggestionCollector(fragment: SearchFragment): suspend (List<RecommendItem>) -> Unit = {
    fragment.searchRecommendSectionAdapter.submit(it)
}

/** The current tab's row, below the clipboard row; none without a URL. */
fun browserTabCollector(fragment: SearchFragment): suspend (Pair<String, String>) -> Unit = { (title, url) ->
    val adapter = fragment.currentUrlAdapter
    val concat = fragment.concatAdapter
    adapter.title = title
    adapter.url = url
    if (url.isBlank()) {
        concat.removeAdapter(adapter)
    } else {
        // Inserting just after the clipboard adapter keeps the tab row below it. If that adapter
        // is absent, indexOf gives -1 and the row goes first.
        concat.addAdapter(concat.adapters.indexOf(fragment.searchClipboardAdapter) + 1, adapter)
        // Redraws the single row for the case where the adapter was already in place and only its
        // title or URL changed.
        adapter.notifyItemChanged(0)
    }
}

/**
 * Returns the view model's engines as the block's result.
 */
fun engineListBlock(model: SearchViewModel): suspend CoroutineScope.() -> Any? = { model.engines }
