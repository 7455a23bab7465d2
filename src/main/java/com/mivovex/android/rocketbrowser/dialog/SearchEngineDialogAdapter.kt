package com.mivovex.android.rocketbrowser.dialog

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.cshzm.browser.R
import entity.SearchEngine

/** The rows of an option dialog: a search engine shows its name. */
class SearchEngineDialogAdapter : BaseQuickAdapter<Any, BaseViewHolder>(R.layout.item_search_engine) {
    override fun convert(holder: BaseViewHolder, item: Any) {
        holder.setText(R.id.engine_name, (item as? SearchEngine)?.name ?: item.toString())
    }
}
