/*
 * Renders a mixed list of TitleItem headings as plain text rows and FileItem files with the
 * ItemFileBinding layout. The view type comes from each item, and onCreateViewHolder tells only 0
 * (heading layout) apart from any other value (file layout), so grid cells of type 11 also use the
 * file layout. Taps, long presses and check changes go to callback. The checked flag lives on the
 * FileItem, so it survives recycling.
 */
package com.mivovex.android.rocketbrowser.ui.explorer.list

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.mivovex.android.rocketbrowser.databinding.ItemFileBinding
import m2.FileItemAdapterCallback
import n2.FileItem
import n2.ListItem
import n2.TitleItem
import util.ViewUtils

/** File-list rows: headings and files, whose taps, long presses and check boxes go to [callback]. */
class FileItemAdapter(private val callback: FileItemAdapterCallback, private val checkable: Boolean) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var items = emptyList<ListItem>()

    @SuppressLint("NotifyDataSetChanged")
    fun submit(list: List<ListItem>) {
        items = list
        notifyDataSetChanged()
    }

    override fun getItemCount() = items.size

    override fun getItemViewType(position: Int) = items[position].viewType

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view = if (viewType == 0) {
            inflater.inflate(android.R.layout.simple_list_item_1, parent, false)
        } else {
            ItemFileBinding.inflate(inflater, parent, false).root
        }
        return object : RecyclerView.ViewHolder(view) {}
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (val item = items[position]) {
            is TitleItem -> (holder.itemView as TextView).text = item.title
            is FileItem -> {
                // Re-attaches to the view created for a non-zero view type; a FileItem carrying
                // type 0 would get the plain text layout instead.
                val binding = ItemFileBinding.bind(holder.itemView)
                binding.name.text = item.file.name
                ViewUtils.onClick(binding.root) { callback.onItemClick(item) }
                binding.root.setOnLongClickListener {
                    callback.onItemLongClick(item)
                    // The check listener set below is already attached when a long press happens.
                    // If the box was unchecked, onItemCheckedChanged therefore follows
                    // onItemLongClick.
                    binding.checkBox.isChecked = true
                    true
                }
                binding.checkBox.visibility = if (checkable) View.VISIBLE else View.GONE
                // Detached before item.checked is restored, so a recycled view does not report the
                // change to the item it showed before.
                binding.checkBox.setOnCheckedChangeListener(null)
                binding.checkBox.isChecked = item.checked
                binding.checkBox.setOnCheckedChangeListener { _, isChecked ->
                    item.checked = isChecked
                    callback.onItemCheckedChanged(item, isChecked)
                }
            }
        }
    }
}
