package util

import androidx.profileinstaller.ValueCallbackRunnable
import com.mivovex.android.rocketbrowser.ui.search.adapter.SearchHistorySectionAdapter.SearchHistorySectionViewHolder
import model.SearchHistoryItem

/** Refreshes the history section's expand toggle after its layout (ValueCallbackRunnable action 1). */
class DelayedAction(
    private val holder: SearchHistorySectionViewHolder,
    private val items: List<SearchHistoryItem>,
    kind: Int,
) : Runnable {
    override fun run() = ValueCallbackRunnable(holder.binding.recyclerView.layoutManager, items.size, holder, 1).run()
}
