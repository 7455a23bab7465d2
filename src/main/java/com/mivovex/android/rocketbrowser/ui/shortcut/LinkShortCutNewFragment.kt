/*
 * Switches the links page between two views. With an empty search box it shows the child
 * ItemLinkShortCutFragment. With text in the box it hides that child and lists the links whose
 * name or url contains the text. LinkShortCutCollector runs for each view, and refresh reapplies
 * the current search and updates the child list after a link is added.
 */
package com.mivovex.android.rocketbrowser.ui.shortcut

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.model.LinkItem
import app.shortcut.coroutines.LinkAddCoroutine
import app.shortcut.coroutines.LinkShortCutCollector
import app.shortcut.coroutines.ShortCutActionWrapper
import com.cshzm.browser.R
import com.mivovex.android.rocketbrowser.databinding.FragmentLinkShortCutNewBinding
import com.mivovex.android.rocketbrowser.ui.shortcut.adapter.ItemLinkShortCutAdapter
import com.mivovex.android.rocketbrowser.ui.shortcut.viewmodel.ShortCutViewModel
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.activityViewModel

/** The links page: a search over the links, its results, and the item page with every link while no search is typed. */
class LinkShortCutNewFragment : Fragment() {
    val viewModel: Lazy<ShortCutViewModel> = activityViewModel()

    /**
     * Set in onCreateView, so only use it from onViewCreated on; reading it earlier throws.
     */
    lateinit var binding: FragmentLinkShortCutNewBinding

    /**
     * Reads the view model on each access, which always gives the same fixed list of links.
     */
    val linkItems get() = viewModel.value.links

    private val adapter = ItemLinkShortCutAdapter(this)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentLinkShortCutNewBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        binding.recyclerView.adapter = adapter
        // Each edit filters the list again, so the results always match the box.
        binding.searchInput.doAfterTextChanged { searchLinks(it.toString()) }
        // After recreation the child fragment manager restores the child page itself, so adding it
        // again would put a second copy in item_page.
        if (savedInstanceState == null) {
            childFragmentManager.beginTransaction().add(R.id.item_page, ItemLinkShortCutFragment()).commit()
        }
        // Runs in the view's scope, so it is cancelled with the view and started again for the
        // next one.
        viewLifecycleOwner.lifecycleScope.launch { LinkShortCutCollector(this@LinkShortCutNewFragment).collect() }
    }

    fun searchLinks(query: String) {
        // An empty query shows the child page and clears the results. Any other query hides the
        // child page and matches case-sensitively: the query "ab" keeps a link whose name or url
        // contains "ab" and drops the rest.
        binding.itemPage.isVisible = query.isEmpty()
        adapter.setList(if (query.isEmpty()) emptyList() else linkItems.filter { query in it.name || query in it.url })
    }

    fun refresh() {
        // Reapplying the text in the box redraws the results with the new isAdded flags. The
        // child's adapter holds those same objects, so it only needs notifyDataSetChanged.
        searchLinks(binding.searchInput.text.toString())
        (childFragmentManager.findFragmentById(R.id.item_page) as? ItemLinkShortCutFragment)?.adapter?.notifyDataSetChanged()
    }

    fun addLink(item: LinkItem) {
        // Passes refresh as the callback for after the add. The launch uses the fragment's scope,
        // so it outlives the view.
        lifecycleScope.launch { LinkAddCoroutine(this@LinkShortCutNewFragment, item, ShortCutActionWrapper(::refresh, 0)::invoke).addLink() }
    }
}
