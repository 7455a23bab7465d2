/*
 * Shows a path as a row of folder crumbs, one per File handed to submit, in the given order. Each
 * row shows a slash and the folder's name. A tap goes to a click listener holding the callback,
 * the folder's path and the holder.
 */
package com.mivovex.android.rocketbrowser.ui.explorer

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import java.io.File
import util.ViewUtils

/** The folders from the storage root down to the open one; a tap calls [callback] with its path. */
class StorageBreadCrumbsAdapter(private val callback: (String, Int) -> Unit) :
    RecyclerView.Adapter<StorageBreadCrumbsAdapter.BreadCrumbsViewHolder>() {

    private var crumbs = emptyList<File>()

    class BreadCrumbsViewHolder(val textView: TextView) : RecyclerView.ViewHolder(textView)

    @SuppressLint("NotifyDataSetChanged")
    fun submit(list: List<File>) {
        crumbs = list
        notifyDataSetChanged()
    }

    override fun getItemCount() = crumbs.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = BreadCrumbsViewHolder(
        LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_1, parent, false) as TextView
    )

    override fun onBindViewHolder(holder: BreadCrumbsViewHolder, position: Int) {
        // For example, a File at /storage/emulated/0/Download shows /Download.
        holder.textView.text = "/" + crumbs[position].name
        ViewUtils.onClick(holder.textView, BreadCrumbClickListener(callback, crumbs[position].path, holder))
    }
}
