package androidx.constraintlayout.core.state

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.mivovex.android.rocketbrowser.dialog.SearchEngineDialogAdapter
import com.mivovex.android.rocketbrowser.ui.browser.HotSearchFragment
import com.mivovex.android.rocketbrowser.ui.browser.HotSearchK2Fragment
import com.mivovex.android.rocketbrowser.ui.browser.HotSearchV2Fragment
import com.mivovex.android.rocketbrowser.ui.browser.viewmodel.BrowserViewModel
import model.RecommendItem

/** Merged item clicks: kind 4 selects an option row, 6 to 8 the hot-search grids. */
class a_2(private val target: Any, private val kind: Int) : OnItemClickListener {
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        if (kind == 4) return (target as SearchEngineDialogAdapter).select(position)
        val item = adapter.getItem(position) as RecommendItem
        when (kind) {
            6 -> search((target as HotSearchFragment).lazyViewModel, item)
            7 -> search((target as HotSearchK2Fragment).lazyViewModel, item)
            8 -> (target as HotSearchV2Fragment).helper?.invoke(item)
        }
    }

    private fun search(viewModel: Lazy<*>, item: RecommendItem) {
        (viewModel.value as BrowserViewModel).searchFlow.tryEmit(item.text)
    }
}
