/*
 * Lists the history entries as shortcut sources and adds the one the user picks as a home
 * shortcut. A tap on add starts HistoryAddCoroutine in the fragment's scope.
 * HistoryLifecycleCollector runs in the view's scope, so it starts again with each new view and is
 * cancelled when that view is destroyed.
 */
package com.mivovex.android.rocketbrowser.ui.shortcut

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.shortcut.coroutines.HistoryAddCoroutine
import app.shortcut.coroutines.HistoryLifecycleCollector
import com.cshzm.browser.R
import com.mivovex.android.rocketbrowser.ui.shortcut.adapter.ShortCutSourceAdapter
import com.mivovex.android.rocketbrowser.ui.shortcut.viewmodel.ShortCutViewModel
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.activityViewModel

class HistoryShortCutFragment : Fragment(R.layout.fragment_recycler_view) {
    /**
     * Scoped to the activity, so the favorites and links pages get this same instance.
     */
    val viewModel: Lazy<ShortCutViewModel> = activityViewModel()

    /**
     * The add coroutine runs in the fragment's scope, so leaving the view does not cancel an add
     * that is under way.
     */
    val adapter = ShortCutSourceAdapter { lifecycleScope.launch { HistoryAddCoroutine(this@HistoryShortCutFragment, it).addHistory() } }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        (view as RecyclerView).layoutManager = LinearLayoutManager(context)
        view.adapter = adapter
        viewLifecycleOwner.lifecycleScope.launch { HistoryLifecycleCollector(this@HistoryShortCutFragment).collect() }
    }
}
