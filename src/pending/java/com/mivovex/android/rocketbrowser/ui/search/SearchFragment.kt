package com.mivovex.android.rocketbrowser.ui.search

import android.app.SearchManager
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Patterns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import args.ArgumentDelegate
import browser.BrowserDelegate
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
import log.AppLogger
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import prefs.AppPreferences
import sheet.BottomSheetItemClickListener

class SearchFragment : Fragment(), BottomSheetItemClickListener,
    CurrentUrlCallback, RecommendCallback, HistoryCallback {
    private lateinit var binding: FragmentSearchBinding

    private lateinit var currentUrlAdapter: CurrentUrlAdapter
    private lateinit var searchClipboardAdapter: SearchClipboardAdapter
    private lateinit var searchHistorySectionAdapter: SearchHistorySectionAdapter
    private lateinit var searchRecommendSectionAdapter: SearchRecommendSectionAdapter
    private lateinit var concatAdapter: ConcatAdapter

    private var browserDelegate: BrowserDelegate? = null


    private var searchKeyword: String by ArgumentDelegate
    private var fromHome: Boolean by ArgumentDelegate
    private val searchViewModel: SearchViewModel by activityViewModel()
    private val interstitialAdViewModel: InterstitialAdViewModel by activityViewModel()
    private val browserViewModel: BrowserViewModel by activityViewModel()

    private val extra: ViewModel by activityViewModel()

    private val clipboardListener: (CharSequence) -> Unit = { text -> search(text.toString()) }

    // An empty query falls back to the text typed into the search box
    private fun search(query: String) {
        var query: String? = query
        // The parameter is a non-null String, so this never throws. The nullable copy allows
        // falling back to the box text.
        if (query!!.isEmpty()) {
            query = binding.editSearch.text?.toString()
        }
        // A blank query, from the argument or the box, only clears the box and opens nothing.
        // Cancel, back and the engine icon all call search(""), so they submit whatever is typed.
        if (query == null || query.isBlank()) {
            binding.editSearch.text?.clear()
        } else {
            // History is recorded only while the browser is not showing, but the browser opens
            // either way.
            if (!browserViewModel.isShowing) {
                searchViewModel.onNewSearch(query)
            }
            openBrowser(query)
        }
    }

    private fun openBrowser(query: String) {
        val intent = Intent(activity, BrowserActivity::class.java)
        intent.action = "RBSearch"
        intent.putExtra(SearchManager.QUERY, query)
        intent.putExtra("RBOpenUrlInNewTab", false)
        // The history-clear flag follows fromHome, so only searches started from home ask for it.
        intent.putExtra("RBClearHistory", fromHome)
        startActivity(intent)
        interstitialAdViewModel.show(true)
    }


    override fun onEngineSelected(
        dialog: QMUIBottomSheet,
        itemView: View,
        position: Int,
        tag: String?
    ) {
        dialog.dismiss()
        // The custom-engine item just closes the sheet. Numeric tags become the engine index, and
        // any other tag is ignored.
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
        // A host activity that is not a BrowserDelegate fails at attach time instead of later.
        browserDelegate = (context as? BrowserDelegate
            ?: throw IllegalStateException("activity must implement BrowserDelegate"))
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        val binding = FragmentSearchBinding.inflate(inflater, container, false)
        binding.also {
            this.binding = it
        }
        return binding.root
    }


    override fun onResume() {
        super.onResume()
        // The adapters are created in onViewCreated, so this skips the clipboard check until they
        // exist. It only runs when the screen was opened from home.
        if (::searchClipboardAdapter.isInitialized && fromHome) {
            AppLogger.d("SearchFragment", "onPrimaryClipChanged")
            val cmb = com.bumptech.glide.e.K() as ClipboardManager
            val clip = cmb.primaryClip

            // Only a web URL on the clipboard is offered as a suggestion
            val text: CharSequence =
                if (clip == null || clip.itemCount <= 0) "" else clip.getItemAt(0).text?.takeIf { Patterns.WEB_URL.matcher(it).matches() }
                    ?: ""
            if (text.isBlank()) {
                // Removing an adapter that was never added changes nothing, so a blank clipboard
                // can be handled on every resume.
                concatAdapter.removeAdapter(searchClipboardAdapter)
            } else {
                // addAdapter returns false for an adapter already in the ConcatAdapter, so
                // repeated resumes keep a single clipboard row, always at the top.
                concatAdapter.addAdapter(0, searchClipboardAdapter)
                val adapter = searchClipboardAdapter
                // Only a changed URL triggers a redraw. Position 0 is the adapter's own single
                // row.
                if (adapter.text != text) {
                    adapter.text = text
                    adapter.notifyItemChanged(0)
                }

            }
        }

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (com.bumptech.glide.f.q(requireContext()) == "004") {
            // On channel 004, switch to engine 4 unless the engine was already changed
            val isChangedEngine =
                AppPreferences.get(false, "isChangedEngine") as Boolean
            if (!isChangedEngine) {
                searchViewModel.setSearchEngine(4)
            }
        }

        val binding = this.binding
        // The text is set before the watcher is added, so this does not trigger a refresh. The
        // explicit refreshSearchButtons call below covers it.
        binding.editSearch.setText(
            searchKeyword
        )
        binding.editSearch.doAfterTextChanged {
            refreshSearchButtons()
        }
        val cancel = binding.root.findViewById<View>(R.id.layout_cancel)
        cancel?.let { com.bumptech.glide.e.Y(it) { search("") } }

        refreshSearchButtons()
        binding.editSearch.requestFocus()
        KeyboardHelper.showKeyboard(binding.editSearch, 300)
        val btnSearch = binding.btnSearch
        com.bumptech.glide.e.Y(btnSearch) { search("") }
        binding.root.findViewById<View>(R.id.back_any)?.let {
            com.bumptech.glide.e.Y(it) {
                search("")
            }
        }
        binding.editSearch.setOnEditorActionListener { _, _, _ ->
            search("")
            true
        }
        com.bumptech.glide.e.Y(binding.imageSearchEngine) { search("") }

        currentUrlAdapter = CurrentUrlAdapter(this)

        searchClipboardAdapter = SearchClipboardAdapter(clipboardListener)
        searchHistorySectionAdapter = SearchHistorySectionAdapter(this)
        searchRecommendSectionAdapter = SearchRecommendSectionAdapter(this)

        // The clipboard section starts out absent; onResume inserts it at index 0, above history.
        concatAdapter = ConcatAdapter(searchHistorySectionAdapter, searchRecommendSectionAdapter)


        binding.recyclerView.layoutManager =
            LinearLayoutManager(requireContext())

        binding.recyclerView.adapter = concatAdapter

        viewLifecycleOwner.lifecycleScope.launch {
        }
    }


    fun refreshSearchButtons() {
        val length = binding.editSearch.text?.length ?: 0
        val hasText = length > 0

        val img = if (hasText) R.drawable.icon_search_cancel else R.drawable.icon_refresh_small
        com.bumptech.glide.e.h0(binding.btnRefresh, hasText)
        binding.btnRefresh.setImageResource(img)

        binding.btnSearch.setText(if (hasText) R.string.text_search else R.string.cancel)
        // The listener is reinstalled on every refresh and captures that moment's length. The text
        // watcher keeps it current.
        com.bumptech.glide.e.Y(binding.btnRefresh) {
            if (length > 0) binding.editSearch.text?.clear() else search("")
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object

}
