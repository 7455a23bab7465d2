/*
 * Binds each open tab's snapshot and title into one shared item layout, and attaches a close
 * listener and a cell listener to it. The mode decides the holder class, and the holder class
 * decides which listener classes are used; the layout is the same in all three modes.
 */
package com.mivovex.android.rocketbrowser.ui.browser.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.cshzm.browser.R
import k2.BrowserTab
import k2.TabListener
import util.ViewUtils

/** The tab switcher's tabs; [mode] picks the holder: 0 carousel, 1 grid, 2 list. */
class TabPreviewAdapter(private val listener: TabListener) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var mode = 0
        set(value) {
            field = value
            // Every row has one view type equal to mode, so a mode change must rebind all rows to
            // get holders of the new class.
            notifyDataSetChanged()
        }

    private var tabs = emptyList<BrowserTab>()

    fun setTabs(list: List<BrowserTab>) {
        tabs = list
        // The whole list is replaced and redrawn, with no diffing.
        notifyDataSetChanged()
    }

    override fun getItemCount() = tabs.size

    override fun getItemViewType(position: Int) = mode

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_tab_preview, parent, false)
        // Any value other than 0 or 1 falls through to the list holder.
        return when (viewType) {
            0 -> CarouselTabItemViewHolder(view)
            1 -> GridTabItemViewHolder(view)
            else -> LinearTabItemViewHolder(view)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val tab = tabs[position]
        val view = holder.itemView
        // Recycled cells are reset on every bind, so no tab keeps another tab's image or title.
        view.findViewById<ImageView>(R.id.tab_image).setImageBitmap(tab.preview)
        view.findViewById<TextView>(R.id.tab_title).text = tab.title
        val close = view.findViewById<View>(R.id.tab_close)
        when (holder) {
            is CarouselTabItemViewHolder -> {
                ViewUtils.onClick(close, CarouselTabClickListener(listener, tab, holder))
                ViewUtils.onClick(view, TabPreviewClickListener(listener, tab))
            }

            is GridTabItemViewHolder -> {
                ViewUtils.onClick(close, GridTabClickListener(listener, tab, holder))
                ViewUtils.onClick(view, TabSelectClickListener(listener, tab))
            }

            is LinearTabItemViewHolder -> {
                ViewUtils.onClick(close, LinearTabClickListener(listener, tab, holder))
                ViewUtils.onClick(view, TabActionClickListener(listener, tab))
            }
        }
    }

    class CarouselTabItemViewHolder(view: View) : RecyclerView.ViewHolder(view)

    class GridTabItemViewHolder(view: View) : RecyclerView.ViewHolder(view)

    class LinearTabItemViewHolder(view: View) : RecyclerView.ViewHolder(view)
}
