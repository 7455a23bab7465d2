/*
 * Binds each recommended item's text into the hot-search cell layout. The two subclasses add
 * nothing, so all three adapters bind the same way.
 */
package com.mivovex.android.rocketbrowser.ui.browser.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.cshzm.browser.R
import model.RecommendItem

/** Hot-search cells over the caller's own list, which the caller refills in place. */
open class HotSearchAdapter(data: MutableList<RecommendItem>) :
    BaseQuickAdapter<RecommendItem, BaseViewHolder>(R.layout.item_hot_search, data) {
    /**
     * Only the text is bound; no other field of the item is shown.
     */
    override fun convert(holder: BaseViewHolder, item: RecommendItem) {
        holder.setText(R.id.hot_text, item.text)
    }
}

class HotSearchK2Adapter(data: MutableList<RecommendItem>) : HotSearchAdapter(data)

class HotSearchV2Adapter(data: MutableList<RecommendItem>) : HotSearchAdapter(data)
