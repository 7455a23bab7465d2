/*
 * Binds StorageItem rows to ItemFileBinding views for the storage explorer. submit replaces the
 * whole list and redraws every row. Each bind writes the name and checked flag, and wires the
 * check box back into the StorageItem, so the item holds the selection rather than the recycled
 * view. Folder rows get StorageExplorerItemListener with the presenter, and other rows get
 * StorageExplorerToggleListener with the holder.
 */
package com.mivovex.android.rocketbrowser.ui.explorer

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.mivovex.android.rocketbrowser.databinding.ItemFileBinding
import m2.StorageExplorerListener
import u5.StorageItem
import util.ViewUtils

/** The open folder's rows: tapping a folder opens it, tapping a file flips its check box. */
class StorageExplorerAdapter(private val presenter: StorageExplorerListener) :
    RecyclerView.Adapter<StorageExplorerAdapter.StorageExplorerViewHolder>() {

    private var items = emptyList<StorageItem>()

    class StorageExplorerViewHolder(val binding: ItemFileBinding) : RecyclerView.ViewHolder(binding.root)

    @SuppressLint("NotifyDataSetChanged")
    fun submit(list: List<StorageItem>) {
        items = list
        notifyDataSetChanged()
    }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        StorageExplorerViewHolder(ItemFileBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: StorageExplorerViewHolder, position: Int) {
        val item = items[position]
        holder.binding.name.text = item.file.name
        // Cleared first so that setting isChecked on a recycled view does not fire the previous
        // item's listener and overwrite that item's flag.
        holder.binding.checkBox.setOnCheckedChangeListener(null)
        holder.binding.checkBox.isChecked = item.checked
        holder.binding.checkBox.setOnCheckedChangeListener { _, isChecked -> item.checked = isChecked }
        ViewUtils.onClick(
            holder.binding.root,
            if (item.file.isDirectory) StorageExplorerItemListener(presenter, item) else StorageExplorerToggleListener(holder)
        )
    }
}
