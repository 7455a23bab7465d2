/*
 * Keeps search history as a JSON array of strings in KeyValueStore and mirrors it in historyFlow.
 * Every change goes through save, which writes the store and then the flow. suggestionFlow maps
 * the typed keyword to API suggestions and drops a pending request when the keyword changes.
 */
package com.mivovex.android.rocketbrowser.ui.search

import androidx.lifecycle.ViewModel
import api.SuggestionApi
import com.google.gson.Gson
import entity.SearchEngines
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.mapLatest
import model.SearchHistoryItem
import store.KeyValueStore

/** The search screen's state: the kept history (newest first), the engine, and the suggestions for the typed text. */
class SearchViewModel(private val api: SuggestionApi) : ViewModel() {
    val historyFlow = MutableStateFlow(
        Gson().fromJson(KeyValueStore.get("[]", "SearchHistory") as String, Array<String>::class.java).map(::SearchHistoryItem)
    )
    val searchEngineFlow = MutableStateFlow(SearchEngines.current())
    val engines get() = SearchEngines.all
    val keyword = MutableStateFlow("")

    @OptIn(ExperimentalCoroutinesApi::class)
    val suggestionFlow = keyword.mapLatest {
        // Blank text gives no suggestions and makes no request. Any failure from the API gives an
        // empty list, so the flow keeps running.
        if (it.isBlank()) emptyList() else runCatching { api.suggest(it) }.getOrDefault(emptyList())
    }

    /**
     * Puts the query first and drops its older copy, so searching b with history [a, b, c] saves
     * [b, a, c].
     */
    fun onNewSearch(query: String) = save(listOf(query) + historyFlow.value.map { it.keyword }.minus(query))

    fun deleteHistory(keyword: String) = save(historyFlow.value.map { it.keyword }.minus(keyword))

    fun clearHistory() = save(emptyList())

    fun setSearchEngine(id: Int) {
        KeyValueStore.put(id, "searchEngine")
        searchEngineFlow.value = SearchEngines.current()
    }

    private fun save(keywords: List<String>) {
        KeyValueStore.put(Gson().toJson(keywords), "SearchHistory")
        historyFlow.value = keywords.map(::SearchHistoryItem)
    }
}
