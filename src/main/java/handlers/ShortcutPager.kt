/*
 * Works out the page count and current page of the home's paged shortcut grid for DotIndicator. It
 * looks up shortcut_recycler on each access. onChanged tells the indicator to recompute on adapter
 * changes and on scrolls.
 */
package handlers

import androidx.recyclerview.widget.RecyclerView
import com.cshzm.browser.R
import com.mivovex.android.rocketbrowser.ui.browser.BrowserFragment
import com.shencoder.pagergridlayoutmanager.PagerGridLayoutManager
import indicator.DotIndicator

/** The pages of the home's shortcut grid, two rows of five each, for the dot indicator. */
class ShortcutPager(private val fragment: BrowserFragment) : DotIndicator.Pager {
    /**
     * requireView throws when the fragment has no view, so only use this while the view exists.
     */
    private val recyclerView get() = fragment.requireView().findViewById<RecyclerView>(R.id.shortcut_recycler)

    /**
     * Rounds up: 23 items give (23 + 9) / 10 = 3 pages. No adapter or no items still gives 1 page.
     */
    override val count get() = maxOf(1, ((recyclerView.adapter?.itemCount ?: 0) + PAGE - 1) / PAGE)

    /**
     * A missing or different layout manager, or -1 for no visible item, counts as page 0; position
     * 15 gives page 1.
     */
    override val current get() = ((recyclerView.layoutManager as? PagerGridLayoutManager)?.findFirstVisibleItemPosition() ?: 0).coerceAtLeast(0) / PAGE

    /**
     * Call it after the adapter is set, because with no adapter only the scroll listener is added.
     * Each call registers one more observer and one more scroll listener.
     */
    override fun onChanged(listener: () -> Unit) {
        recyclerView.adapter?.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onChanged() = listener()
            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) = listener()
            override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) = listener()
        })
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) = listener()
        })
    }

    private companion object {
        const val PAGE = 10
    }
}
