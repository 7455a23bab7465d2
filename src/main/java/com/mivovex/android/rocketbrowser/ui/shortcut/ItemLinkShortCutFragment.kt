/*
 * Gives the adapter the view model's own links list rather than a filtered one.
 * ShortCutViewModel.linkList sets isAdded on these same objects, so new added states show up once
 * LinkShortCutNewFragment.refresh calls notifyDataSetChanged on this adapter.
 */
package com.mivovex.android.rocketbrowser.ui.shortcut

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cshzm.browser.R
import com.mivovex.android.rocketbrowser.ui.shortcut.adapter.ItemLinkShortCutAdapter
import com.mivovex.android.rocketbrowser.ui.shortcut.viewmodel.ShortCutViewModel
import org.koin.androidx.viewmodel.ext.android.activityViewModel

/** The links page's list of all links. */
class ItemLinkShortCutFragment : Fragment(R.layout.fragment_recycler_view) {
    /**
     * Scoped to the activity, and shared with the parent links page.
     */
    val viewModel: Lazy<ShortCutViewModel> = activityViewModel()

    val adapter = ItemLinkShortCutAdapter(this)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        (view as RecyclerView).layoutManager = LinearLayoutManager(context)
        view.adapter = adapter
        // Sets the full list again on each new view; searching is done by the parent page.
        adapter.setList(viewModel.value.links)
    }
}
