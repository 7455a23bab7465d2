/*
 * Shows the entries from the fragment's shortcut view model as fixed-height text cells, with one
 * extra cell at the end for adding an entry. Each new list from the view model replaces the old
 * one, and taps go to listener objects built for each cell.
 */
package com.mivovex.android.rocketbrowser.ui.browser.adapter

import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import app.browser.jobs.shortCutEntryViewModel
import com.cshzm.browser.R
import com.mivovex.android.rocketbrowser.ui.browser.BrowserFragment
import kotlinx.coroutines.launch
import q1.ShortCutEntry
import util.Dimens
import util.ViewUtils

/** The home's shortcut grid: the kept entries, then the add entry. */
class ShortCutEntryAdapter(private val fragment: BrowserFragment) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var entries = emptyList<ShortCutEntry>()

    val entryCount get() = entries.size

    /** The grid shows no edit controls, so leaving or entering edit mode only redraws it. */
    fun setEditMode(editMode: Boolean) = notifyDataSetChanged()

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        // Collection stops when the fragment's view is destroyed.
        fragment.viewLifecycleOwner.lifecycleScope.launch {
            fragment.shortCutEntryViewModel.entries.collect {
                // itemCount is read before and after the swap. For example, 2 old entries remove 3
                // cells and 5 new ones insert 6, the add cell included each time.
                notifyItemRangeRemoved(0, itemCount)
                entries = it
                notifyItemRangeInserted(0, itemCount)
            }
        }
    }

    /**
     * One more than the number of entries, for the add cell at the end.
     */
    override fun getItemCount() = entries.size + 1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(
        TextView(parent.context).apply {
            gravity = Gravity.CENTER
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Dimens.dpToPx(fragment, 84))
        }
    ) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val view = holder.itemView as TextView
        val entry = entries.getOrNull(position)
        // Position entries.size has no entry, so it becomes the add cell.
        if (entry == null) {
            view.setText(R.string.home_add_entry)
            ViewUtils.onClick(view, OpenShortCutClickListener(fragment))
        } else {
            view.text = entry.name
            ViewUtils.onClick(view, RecentEntryClickListener(fragment, entry))
        }
    }
}
