package com.mivovex.android.rocketbrowser.dialog

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.cshzm.browser.R
import entity.SearchEngine
import useragent.UaOption

/** The rows of an option dialog: a search engine shows its name, an option its label; the selected row (or the option marked selected) is shaded. */
class SearchEngineDialogAdapter : BaseQuickAdapter<Any, BaseViewHolder>(R.layout.item_search_engine) {
    private var selected = -1

    fun select(position: Int) {
        selected = position
        notifyDataSetChanged()
    }

    fun selectedItem() = data.getOrNull(selected)

    override fun convert(holder: BaseViewHolder, item: Any) {
        holder.setText(R.id.engine_name, (item as? SearchEngine)?.name ?: (item as? UaOption)?.label ?: item.toString())
        val chosen = holder.bindingAdapterPosition == selected || (item as? UaOption)?.selected == true
        holder.itemView.setBackgroundColor(if (chosen) 0xFFDDE8FA.toInt() else 0)
    }
}
