package com.mivovex.android.rocketbrowser.dialog

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.cshzm.browser.R
import entity.SearchEngine
import useragent.UaOption

/** The rows of an option dialog: a search engine shows its name, an option its label; the selected row is shaded. */
class SearchEngineDialogAdapter : BaseQuickAdapter<Any, BaseViewHolder>(R.layout.item_search_engine) {
    private var selected = -1

    fun select(position: Int) {
        selected = position
        notifyDataSetChanged()
    }

    fun selectedItem() = data.getOrNull(selected)

    override fun convert(holder: BaseViewHolder, item: Any) {
        holder.setText(R.id.engine_name, (item as? SearchEngine)?.name ?: (item as? UaOption)?.label ?: item.toString())
        holder.itemView.setBackgroundColor(if (holder.bindingAdapterPosition == selected) 0xFFDDE8FA.toInt() else 0)
    }
}
