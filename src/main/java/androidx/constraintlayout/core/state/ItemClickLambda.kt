/*
 * Routes item clicks from quick-adapter lists by kind. Kind 4 marks a row of the option adapter as
 * selected. Kinds 6 and 7 close a hot-search list and open the tapped keyword in the current tab.
 * Kind 8 hands the tapped item to the fragment's helper. target is cast to whatever each kind
 * expects, so a mismatch fails only when a row is clicked.
 */
package androidx.constraintlayout.core.state

import android.view.View
import androidx.fragment.app.Fragment
import app.privacy.DispatchLambda
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.mivovex.android.rocketbrowser.ui.browser.BrowserActivity
import com.mivovex.android.rocketbrowser.dialog.SearchEngineDialogAdapter
import com.mivovex.android.rocketbrowser.ui.browser.HotSearchV2Fragment
import kotlin.jvm.internal.Ref
import model.RecommendItem

/** Merged item clicks: kind 4 selects an option row, 6 to 8 the hot-search grids. */
class ItemClickLambda(private val target: Any, private val kind: Int) : OnItemClickListener {
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // Returning here keeps kind 4 away from the RecommendItem cast below, because its list
        // need not hold RecommendItem rows.
        if (kind == 4) return (target as SearchEngineDialogAdapter).select(position)
        // For kinds other than 4, the adapter must hold RecommendItem rows. Kinds outside 4 and 6
        // to 8 still read and cast the item, then do nothing.
        val item = adapter.getItem(position) as RecommendItem
        when (kind) {
            6, 7 -> openInPlace(target as Fragment, view, item)
            // When helper is null, the click does nothing.
            8 -> (target as HotSearchV2Fragment).helper?.invoke(item)
        }
    }

    /** A hot-search list closes and its keyword opens in the current page. */
    private fun openInPlace(list: Fragment, view: View, item: RecommendItem) {
        // requireActivity throws if the fragment is detached. The tab is read before the back
        // stack is popped.
        val tab = (list.requireActivity() as BrowserActivity).tabManager().currentTab()
        list.parentFragmentManager.popBackStack()
        // The keyword goes into an ObjectRef holder, and DispatchLambda kind 3 is invoked at once
        // with the clicked view.
        DispatchLambda(3, tab, Ref.ObjectRef<Any?>().apply { element = item.text })(view)
    }
}
