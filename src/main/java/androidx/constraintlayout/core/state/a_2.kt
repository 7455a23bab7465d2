package androidx.constraintlayout.core.state

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.mivovex.android.rocketbrowser.ui.browser.HotSearchFragment
import com.mivovex.android.rocketbrowser.ui.browser.HotSearchK2Fragment
import com.mivovex.android.rocketbrowser.ui.browser.HotSearchV2Fragment
import com.mivovex.android.rocketbrowser.ui.browser.viewmodel.BrowserViewModel
import model.RecommendItem

/** Merged item clicks of the hot-search grids; kind picks the grid. */
class a_2(private val target: Any, private val kind: Int) : OnItemClickListener {
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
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
