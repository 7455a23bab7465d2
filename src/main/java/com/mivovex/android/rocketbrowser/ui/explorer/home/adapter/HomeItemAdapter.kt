/*
 * Shows each HomeItem as a one-line platform text row with its title, and submit swaps the whole
 * list and redraws it. The click handler is chosen on every bind, so a recycled view always gets
 * the handler of the item now at its position.
 */
package com.mivovex.android.rocketbrowser.ui.explorer.home.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import p2.HomeItem
import util.ViewUtils

/** The home's rows: a row with its own action runs it, any other is handed to [onClick]. */
class HomeItemAdapter(private val onClick: (HomeItem) -> Unit) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var items = emptyList<HomeItem>()

    @SuppressLint("NotifyDataSetChanged")
    fun submit(list: List<HomeItem>) {
        items = list
        notifyDataSetChanged()
    }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_1, parent, false)
        return object : RecyclerView.ViewHolder(view) {}
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        (holder.itemView as TextView).text = item.title
        ViewUtils.onClick(holder.itemView, item.action?.let(::ViewClickLambda) ?: BoundViewClickLambda(item, onClick))
    }
}
