/*
 * Wraps SearchRecommendAdapter in a one-row section whose row is a nested vertical RecyclerView
 * using the inner adapter created with this one. submit hands the list to both adapters. The count
 * is 1 for a non-empty list and 0 for an empty one, so the section disappears.
 */
package com.mivovex.android.rocketbrowser.ui.search.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import callback.RecommendCallback
import model.RecommendItem

/** The suggestions as one row holding their list; no row while there are none. */
class SearchRecommendSectionAdapter(callback: RecommendCallback) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val adapter = SearchRecommendAdapter(callback)
    private var items = emptyList<RecommendItem>()

    fun submit(list: List<RecommendItem>) {
        items = list
        adapter.submitList(list)
        notifyDataSetChanged()
    }

    override fun getItemCount() = if (items.isEmpty()) 0 else 1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val list = RecyclerView(parent.context)
        list.layoutManager = LinearLayoutManager(parent.context)
        list.adapter = adapter
        return object : RecyclerView.ViewHolder(list) {}
    }

    /**
     * Nothing to bind, because the inner adapter already holds the list.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {}
}
