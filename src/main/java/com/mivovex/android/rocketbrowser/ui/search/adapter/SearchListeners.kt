/*
 * Click handlers for the search screen, each a (View) -> Unit that holds one row's or one
 * section's data. Most of them cast their callback to SearchFragment and call into it to run a
 * search, delete history through its view model, or switch the history section's edit mode. Those
 * casts throw ClassCastException if a callback of another type is passed.
 */
package com.mivovex.android.rocketbrowser.ui.search.adapter

import android.content.ClipData
import android.view.View
import callback.RecommendCallback
import callback.SearchHistoryCallback
import callback.SearchHistoryItemCallback
import callback.UrlCopyCallback
import com.mivovex.android.rocketbrowser.ui.search.SearchFragment
import com.mivovex.android.rocketbrowser.views.FlexBoxMaxLinesLayout
import model.RecommendItem
import model.SearchHistoryItem
import search.ui.ClipboardCallback
import search.ui.SearchFragmentAction
import util.DelayedAction
import util.Clipboard

/** The search screen's row and section clicks; each callback is the SearchFragment. */
class UrlCopyClickListener(callback: UrlCopyCallback, private val url: String) : (View) -> Unit {
    override fun invoke(view: View) {
        Clipboard.manager().setPrimaryClip(ClipData.newPlainText("url", url))
    }
}

class ClipboardClickListener(private val callback: ClipboardCallback, private val text: CharSequence) : (View) -> Unit {
    override fun invoke(view: View) = callback.onClip(text)
}

class HistoryItemClickListener(private val callback: SearchHistoryItemCallback, private val item: SearchHistoryItem) : (View) -> Unit {
    override fun invoke(view: View) = (callback as SearchFragment).search(item.keyword)
}

class RecommendClickListener(private val item: RecommendItem, private val callback: RecommendCallback) : (View) -> Unit {
    override fun invoke(view: View) = (callback as SearchFragment).search(item.text)
}

class HistoryCloseClickListener(
    holder: SearchHistoryAdapter.SearchHistoryViewHolder,
    private val callback: SearchHistoryItemCallback,
    private val item: SearchHistoryItem,
) : (View) -> Unit {
    override fun invoke(view: View) = (callback as SearchFragment).searchViewModel.deleteHistory(item.keyword)
}

class DeleteClickListener(private val callback: SearchHistoryCallback) : (View) -> Unit {
    /**
     * Turns edit mode on; DeleteAllClickListener turns it off again when it clears the history.
     */
    override fun invoke(view: View) = (callback as SearchFragment).searchHistorySectionAdapter.setEditMode(true)
}

class DeleteAllClickListener(private val callback: SearchHistoryCallback) : (View) -> Unit {
    override fun invoke(view: View) {
        (callback as SearchFragment).searchHistorySectionAdapter.setEditMode(false)
        callback.searchViewModel.clearHistory()
    }
}

class CompleteClickListener(private val callback: SearchHistoryCallback) : (View) -> Unit {
    /**
     * Builds a new SearchFragmentAction of kind 0 on each click and runs it with the clicked view.
     */
    override fun invoke(view: View) = SearchFragmentAction(callback as SearchFragment, 0)(view)
}

/** Switches the history between two lines and all (20) of them. */
class ToggleClickListener(
    private val holder: SearchHistorySectionAdapter.SearchHistorySectionViewHolder,
    private val items: List<SearchHistoryItem>,
) : (View) -> Unit {
    override fun invoke(view: View) {
        val recyclerView = holder.binding.recyclerView
        val layout = recyclerView.layoutManager as FlexBoxMaxLinesLayout
        // Flips between 2 and 20 visible lines. Any limit other than 20, not only 2, expands to
        // 20.
        layout.setMaxLine(if (layout.maxVisibleLines == 20) 2 else 20)
        // DelayedAction receives the holder and items 200 ms after the new limit is set.
        recyclerView.postDelayed(DelayedAction(holder, items, 13), 200)
    }
}
