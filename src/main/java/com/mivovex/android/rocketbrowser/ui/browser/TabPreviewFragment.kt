/*
 * Shows the tab switcher over the browser. Its adapter gets the activity as tab listener. The mode
 * button cycles the adapter through three modes and swaps the list's layout manager to match, and
 * the add button asks the activity for a new tab. Tab lists arrive through tabPreviewStateHandler,
 * which hands each list to the adapter.
 */
package com.mivovex.android.rocketbrowser.ui.browser

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.browser.jobs.TabPreviewLifecycleCollector
import app.browser.jobs.TabPreviewStateCollector
import com.cshzm.browser.R
import com.mivovex.android.rocketbrowser.ui.browser.adapter.TabPreviewAdapter
import com.mivovex.android.rocketbrowser.ui.browser.viewmodel.BrowserViewModel
import k2.BrowserTab
import k2.TabListener
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import util.ViewUtils

/** The tab switcher: the open tabs as a carousel, a grid or a list; it can also open a new tab. */
class TabPreviewFragment : Fragment(R.layout.fragment_tab_preview) {
    val browserViewModel: BrowserViewModel by activityViewModel()

    private lateinit var adapter: TabPreviewAdapter

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        adapter = TabPreviewAdapter(requireActivity() as TabListener)
        val list = view.findViewById<RecyclerView>(R.id.tab_list)
        list.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        list.adapter = adapter
        ViewUtils.onClick(view.findViewById(R.id.tab_mode)) {
            // The mode cycles 0, 1, 2 and back to 0. The adapter redraws with the new holder type
            // before the layout manager is swapped.
            adapter.mode = (adapter.mode + 1) % 3
            list.layoutManager = when (adapter.mode) {
                0 -> LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
                // Grid mode lays tabs out two per row; list mode is a vertical list.
                1 -> GridLayoutManager(context, 2)
                else -> LinearLayoutManager(context)
            }
        }
        ViewUtils.onClick(view.findViewById(R.id.tab_add)) { (requireActivity() as BrowserActivity).newTab() }
        // This runs on the view lifecycle scope, after adapter has been set, so it stops when the
        // view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch { TabPreviewLifecycleCollector() }
    }

    fun tabPreviewLifecycleHandler(): suspend CoroutineScope.() -> Unit = { TabPreviewStateCollector() }

    fun tabPreviewStateHandler() = FlowCollector<List<BrowserTab>> { adapter.setTabs(it) }
}
