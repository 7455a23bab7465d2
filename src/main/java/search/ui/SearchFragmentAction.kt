/*
 * Handles search screen actions chosen by kind: clicks that leave history edit mode, clear the
 * query or close the screen, a click that opens the search engine picker, and the engine pick
 * itself. Kind 10 loads engines from the SearchViewModel synchronously and filters them by
 * distribution channel. It then lists them in a CustomDialog whose item clicks call a kind-8
 * instance of this class. That instance records the change on channel 004 and passes the engine id
 * to the view model.
 */
package search.ui

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.privacy.DismissClickListener
import app.privacy.EngineItemClickListener
import callback.NoopCallback
import com.mivovex.android.rocketbrowser.dialog.CustomDialog
import com.mivovex.android.rocketbrowser.dialog.SearchEngineDialogAdapter
import com.mivovex.android.rocketbrowser.ui.search.SearchFragment
import com.mivovex.android.rocketbrowser.ui.search.SearchViewModel
import com.cshzm.browser.R
import entity.SearchEngine
import kotlinx.coroutines.runBlocking
import store.KeyValueStore
import util.DistributionChannel
import util.ViewUtils

class SearchFragmentAction(
    private val fragment: SearchFragment,
    private val kind: Int
) : (Any?) -> Unit {

    /**
     * Only kind 8 expects a SearchEngine. Every other kind casts its argument to View, so passing
     * anything else throws ClassCastException.
     */
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> invoke(p1 as View)
            1 -> invoke(p1 as View)
            3 -> invoke(p1 as View)
            8 -> onEngineSelected(p1 as SearchEngine)
            else -> invoke(p1 as View)
        }
    }

    fun invoke(view: View) {
        when (kind) {
            0 -> {
                val fragment = this.fragment

                fragment.searchHistorySectionAdapter.setEditMode(false)
            }
            1 -> {
                val fragment = this.fragment

                // A non-empty query is cleared by searching for an empty string; with an empty
                // box, the click closes the screen by popping the back stack at once.
                if ((fragment.binding.editSearch.text?.length ?: 0) > 0) {
                    fragment.search("")
                } else {
                    fragment.parentFragmentManager.popBackStackImmediate()
                }
            }
            3 -> {
                val fragment = this.fragment

                fragment.parentFragmentManager.popBackStackImmediate()
            }
            10 -> {
                val fragment = this.fragment

                val activity: Activity = fragment.requireActivity()
                // The runBlocking below blocks this thread until the view model's engine list is
                // loaded.
                val model: SearchViewModel = fragment.searchViewModel
                // The result of runBlocking is cast to List, so any other result throws here.
                val engines = runBlocking(block = engineListBlock(model)) as List<*>

                val list = ArrayList<SearchEngine>()
                // On channel 004, an engine with id 2 is dropped and one with id 4 is kept; on
                // other channels every engine is listed.
                for (item in engines) {
                    val engine = item as SearchEngine
                    val context: Context = fragment.requireContext()
                    // On channel "004" only the engine with id 4 is offered
                    if (!(DistributionChannel.name(context) == "004" && engine.id != 4)) {
                        list.add(engine)
                    }
                }

                // Choosing an item in the dialog calls this kind-8 instance, which leads to
                // onEngineSelected.
                val onSelect = SearchFragmentAction(fragment, 8)
                val onCancel = NoopCallback.INSTANCE

                val dialog = CustomDialog(activity)
                val contentView = LayoutInflater.from(activity).inflate(R.layout.dialog_search_engine, null)
                val titleView = contentView.findViewById<TextView>(R.id.must_title_tv)
                val recyclerView = contentView.findViewById<RecyclerView>(R.id.must_recycler_view)
                val cancelView = contentView.findViewById<View>(R.id.must_cancel_any)
                contentView.findViewById<View>(R.id.must_re_any)
                contentView.findViewById<View>(R.id.must_cancel_re_any)
                contentView.findViewById<View>(R.id.must_confirm_re_any)

                titleView?.text = "搜索引擎"
                cancelView?.visibility = View.VISIBLE

                val adapter = SearchEngineDialogAdapter()
                if (recyclerView != null) {
                    recyclerView.layoutManager = LinearLayoutManager(activity)
                    recyclerView.adapter = adapter
                }
                adapter.setList(list)
                adapter.setOnItemClickListener(EngineItemClickListener(adapter, dialog, onSelect, 1))
                if (cancelView != null) {
                    ViewUtils.onClick(cancelView, DismissClickListener(dialog, onCancel, 2))
                }

                dialog.setCancelable(true)
                // The back key can cancel the dialog, but touches outside it cannot.
                dialog.setCanceledOnTouchOutside(false)
                dialog.setContentView(contentView)
                // If the activity is finishing, the dialog is built but never shown.
                if (!activity.isFinishing) {
                    dialog.show()
                }
            }
            else -> {
                // Kinds other than 0, 1, 3 and 10 also leave history edit mode, as kind 0 does.
                val fragment = this.fragment

                fragment.searchHistorySectionAdapter.setEditMode(false)

                fragment.editSnackbar
            }
        }
    }

    /**
     * Applies a picked engine. On every channel the engine id goes to the view model. On channel
     * 004 the isChangedEngine flag is set to true first, but only if it was false, so it is
     * written at most once.
     */
    private fun onEngineSelected(engine: SearchEngine) {
        val fragment = this.fragment

        val
                context = fragment.requireContext()

        // Remember that the engine was changed on channel "004"
        if (DistributionChannel.name(context) == "004") {
            // The stored value is cast to Boolean, so a non-Boolean value under this key throws.
            val bool = KeyValueStore.get(
                false,
                "isChangedEngine"
            ) as Boolean

            if (!bool) {
                KeyValueStore.put(true, "isChangedEngine")
            }
        }
        fragment.searchViewModel.setSearchEngine(engine.id)
    }
}
