/*
 * Runs a search screen that takes a typed query, a chosen suggestion or a URL from the clipboard,
 * and sends any non-blank query to BrowserActivity while flagging an interstitial ad to show.
 * Typed text flows from editSearch through doAfterTextChanged into refreshSearchButtons and
 * searchViewModel.keyword, and a submit goes through search to openBrowser. The suggestion list is
 * one ConcatAdapter holding the history and recommend sections, with the clipboard adapter
 * inserted or removed on each resume. The host must implement BrowserDelegate, and the binding
 * must be set in onCreateView before onViewCreated builds the adapters that onResume reads.
 */
package com.mivovex.android.rocketbrowser.ui.search

import android.app.SearchManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Patterns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import argument.ArgumentDelegate
import browserdelegate.BrowserDelegate
import callback.CurrentUrlCallback
import callback.HistoryCallback
import callback.RecommendCallback
import com.mivovex.android.rocketbrowser.databinding.FragmentSearchBinding
import com.mivovex.android.rocketbrowser.ui.InterstitialAdViewModel
import com.mivovex.android.rocketbrowser.ui.browser.BrowserActivity
import com.mivovex.android.rocketbrowser.ui.browser.viewmodel.BrowserViewModel
import com.mivovex.android.rocketbrowser.ui.search.adapter.CurrentUrlAdapter
import com.mivovex.android.rocketbrowser.ui.search.adapter.SearchClipboardAdapter
import com.mivovex.android.rocketbrowser.ui.search.adapter.SearchHistorySectionAdapter
import com.mivovex.android.rocketbrowser.ui.search.adapter.SearchRecommendSectionAdapter
import com.cshzm.browser.R
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet
import keyboard.KeyboardHelper
import kotlinx.coroutines.launch
import applog.AppLogger
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import store.KeyValueStore
import search.ui.LifecycleCollector
import search.ui.SearchClearAction
import search.ui.SearchFragmentAction
import sheet.BottomSheetItemClickListener
import util.Clipboard
import util.DistributionChannel
import util.ViewUtils

/**
 * The fragment is the callback for its own adapters and for the engine bottom sheet, so list taps
 * and engine picks come back into this class.
 */
class SearchFragment : Fragment(), BottomSheetItemClickListener,
    CurrentUrlCallback, RecommendCallback, HistoryCallback {
    /**
     * Assigned in onCreateView; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var binding: FragmentSearchBinding

    lateinit var currentUrlAdapter: CurrentUrlAdapter
    lateinit var searchClipboardAdapter: SearchClipboardAdapter
    lateinit var searchHistorySectionAdapter: SearchHistorySectionAdapter
    lateinit var searchRecommendSectionAdapter: SearchRecommendSectionAdapter
    /**
     * Starts with only the history and recommend sections; onResume inserts the clipboard adapter
     * at index 0 when it has a URL to show.
     */
    lateinit var concatAdapter: ConcatAdapter

    /**
     * Set in onAttach, which throws if the host is not a BrowserDelegate, so it is non-null once
     * attached.
     */
    var browserDelegate: BrowserDelegate? = null


    /**
     * searchKeyword prefills the search box; fromHome controls both the clipboard suggestion and
     * the RBClearHistory extra.
     */
    private var searchKeyword: String by ArgumentDelegate
    private var fromHome: Boolean by ArgumentDelegate
    /**
     * Koin's activityViewModel scopes these to the host activity, so other fragments of that
     * activity share them.
     */
    val searchViewModel: SearchViewModel by activityViewModel()
    private val interstitialAdViewModel: InterstitialAdViewModel by activityViewModel()
    private val browserViewModel: BrowserViewModel by activityViewModel()

    val extraLazy = activityViewModel<ViewModel>()

    val editSnackbar: com.google.android.material.snackbar.Snackbar? = null

    /**
     * Tapping the clipboard suggestion runs a normal search on its text.
     */
    private val clipboardListener: (CharSequence) -> Unit = { text -> search(text.toString()) }

    // An empty query falls back to the text typed into the search box
    fun search(query: String) {
        // Shadowed as nullable because the fallback text from the box may be null.
        var query: String? = query
        if (query!!.isEmpty()) {
            query = binding.editSearch.text?.toString()
        }
        // A blank query, from the argument or the box, only clears the box and opens nothing.
        if (query == null || query.isBlank()) {
            binding.editSearch.text?.clear()
        } else {
            // The view model records the search only when the browser is not already showing, but
            // the browser is opened either way.
            if (!browserViewModel.isShowing) {
                searchViewModel.onNewSearch(query)
            }
            openBrowser(query)
        }
    }

    /**
     * Opening from home sends RBClearHistory as true; otherwise it is false. RBOpenUrlInNewTab is
     * always false here.
     */
    private fun openBrowser(query: String) {
        val intent = Intent(activity, BrowserActivity::class.java)
        intent.action = "RBSearch"
        intent.putExtra(SearchManager.QUERY, query)
        intent.putExtra("RBOpenUrlInNewTab", false)
        intent.putExtra("RBClearHistory", fromHome)
        startActivity(intent)
        interstitialAdViewModel.setShouldShow(true)
    }


    override fun onEngineSelected(
        dialog: QMUIBottomSheet,
        itemView: View,
        position: Int,
        tag: String?
    ) {
        // Dismissed first, so every path closes the sheet. A tag of "2" sets engine 2; a null or
        // non-numeric tag changes nothing.
        dialog.dismiss()
        if (tag == "CustomEngine") {
            return
        }
        if (tag?.toIntOrNull() != null) {
            val posInt = tag.toInt()
            searchViewModel.setSearchEngine(posInt)
        }
    }


    override fun onAttach(context: Context) {
        super.onAttach(context)
        browserDelegate = (context as? BrowserDelegate
            ?: throw IllegalStateException("activity must implement BrowserDelegate"))
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // Local val shadows the field; the also block stores it before the root is returned.
        val binding = FragmentSearchBinding.inflate(inflater, container, false)
        binding.also {
            this.binding = it
        }
        return binding.root
    }


    override fun onResume() {
        super.onResume()
        // Does nothing until onViewCreated has built the adapters, and never when fromHome is
        // false.
        if (::searchClipboardAdapter.isInitialized && fromHome) {
            AppLogger.d("SearchFragment", "onPrimaryClipChanged")
            val cmb = Clipboard.manager()
            val clip = cmb.primaryClip

            // Only a web URL on the clipboard is offered as a suggestion
            val text: CharSequence =
                if (clip == null || clip.itemCount <= 0) "" else clip.getItemAt(0).text?.takeIf { Patterns.WEB_URL.matcher(it).matches() }
                    ?: ""
            // Text such as "hello world" fails the WEB_URL match, becomes "", and removes the
            // clipboard row.
            if (text.isBlank()) {
                concatAdapter.removeAdapter(searchClipboardAdapter)
            } else {
                concatAdapter.addAdapter(0, searchClipboardAdapter)
                val adapter = searchClipboardAdapter
                // Notifies only when the text differs, so an unchanged clipboard does not rebind
                // the row on every resume.
                if (adapter.text != text) {
                    adapter.text = text
                    adapter.notifyItemChanged(0)
                }

            }
        }

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (DistributionChannel.name(requireContext()) == "004") {
            // On channel 004, switch to engine 4 unless the engine was already changed
            val isChangedEngine =
                KeyValueStore.get(false, "isChangedEngine") as Boolean
            if (!isChangedEngine) {
                searchViewModel.setSearchEngine(4)
            }
        }

        // A local copy, so the rest of the setup avoids repeated field reads.
        val binding = this.binding
        binding.editSearch.setText(
            searchKeyword
        )
        // Every edit updates the buttons and pushes the full text to the view model's keyword.
        binding.editSearch.doAfterTextChanged {
            refreshSearchButtons()
            searchViewModel.keyword.value = it.toString()
        }
        val cancel = binding.root.findViewById<View>(R.id.layout_cancel)
        // The cancel view and the search button share the same action code, 1.
        cancel?.let { ViewUtils.onClick(it, SearchFragmentAction(this, 1)) }

        refreshSearchButtons()
        // Focus is requested before the keyboard is shown so that the keyboard targets the search
        // box.
        binding.editSearch.requestFocus()
        KeyboardHelper.showKeyboard(binding.editSearch, 300)
        val btnSearch = binding.btnSearch
        ViewUtils.onClick(btnSearch, SearchFragmentAction(this, 1))
        binding.root.findViewById<View>(R.id.back_any)?.let {
            ViewUtils.onClick(it, SearchFragmentAction(this, 3))
        }
        binding.editSearch.setOnEditorActionListener { _, _, _ ->
            search("")
            true
        }
        ViewUtils.onClick(binding.imageSearchEngine, SearchFragmentAction(this, 10))

        currentUrlAdapter = CurrentUrlAdapter(this)

        searchClipboardAdapter = SearchClipboardAdapter(clipboardListener)
        searchHistorySectionAdapter = SearchHistorySectionAdapter(this)
        searchRecommendSectionAdapter = SearchRecommendSectionAdapter(this)

        // History rows come before recommendations because of the order they are passed in.
        concatAdapter = ConcatAdapter(searchHistorySectionAdapter, searchRecommendSectionAdapter)


        binding.recyclerView.layoutManager =
            LinearLayoutManager(requireContext())

        binding.recyclerView.adapter = concatAdapter

        // Runs in the view's lifecycle scope, which is cancelled when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            LifecycleCollector(this@SearchFragment)
        }
    }


    /**
     * With empty text, the refresh button is hidden and the main button reads cancel. After typing
     * "a", the refresh button shows the cancel icon and the main button reads search.
     */
    fun refreshSearchButtons() {
        val length = binding.editSearch.text?.length ?: 0
        val hasText = length > 0

        val img = if (hasText) R.drawable.icon_search_cancel else R.drawable.icon_refresh_small
        binding.btnRefresh.isVisible = hasText
        binding.btnRefresh.setImageResource(img)

        binding.btnSearch.setText(if (hasText) R.string.text_search else R.string.cancel)
        // The click handler is registered again on every refresh because SearchClearAction
        // captures the current length.
        ViewUtils.onClick(binding.btnRefresh, SearchClearAction(length, this))
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object

}
