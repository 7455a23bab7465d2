/*
 * Binds rows of the shortcut pages. ShortCutSourceAdapter serves the favorites and history pages
 * and hands the tapped source to the callback its page gives. ItemLinkShortCutAdapter serves the
 * links lists: it shows each link's added state and sends the tap to one of the two link pages,
 * chosen by the fragment's type.
 */
package com.mivovex.android.rocketbrowser.ui.shortcut.adapter

import android.widget.TextView
import app.privacy.DispatchLambda
import androidx.fragment.app.Fragment
import app.model.LinkItem
import app.shortcut.source.ShortCutSource
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.cshzm.browser.R
import com.mivovex.android.rocketbrowser.ui.shortcut.ItemLinkShortCutFragment
import com.mivovex.android.rocketbrowser.ui.shortcut.LinkShortCutNewFragment
import util.ViewUtils

/**
 * Shows only the source's name; what an add does is up to the onAdd callback.
 */
class ShortCutSourceAdapter(private val onAdd: (ShortCutSource) -> Unit) :
    BaseQuickAdapter<ShortCutSource, BaseViewHolder>(R.layout.item_shortcut_link) {
    override fun convert(holder: BaseViewHolder, item: ShortCutSource) {
        holder.setText(R.id.link_name, item.name)
        // Captures this row's item, so a tap adds the source that was bound last.
        ViewUtils.onClick(holder.getView(R.id.btn_add)) { onAdd(item) }
    }
}

/** Links with their added state; the add control saves through [listener], the page that shows them. */
class ItemLinkShortCutAdapter(val listener: Fragment) : BaseQuickAdapter<LinkItem, BaseViewHolder>(R.layout.item_shortcut_link) {
    override fun convert(holder: BaseViewHolder, item: LinkItem) {
        holder.setText(R.id.link_name, item.name)
        val add = holder.getView<TextView>(R.id.btn_add)
        // Both the selected state and the label come from isAdded, so they change only when the
        // list is rebound after the flag is set.
        add.isSelected = item.isAdded
        add.setText(if (item.isAdded) R.string.shortcut_added else R.string.shortcut_add)
        // The fragment type picks the path. The item page goes through DispatchLambda with 8, and
        // the search page saves through addLink. Any other fragment makes the tap do nothing.
        ViewUtils.onClick(add) { view ->
            when (val page = listener) {
                is ItemLinkShortCutFragment -> DispatchLambda(8, this, item)(view)
                is LinkShortCutNewFragment -> page.addLink(item)
            }
        }
    }
}
