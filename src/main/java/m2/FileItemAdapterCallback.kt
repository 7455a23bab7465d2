/*
 * Receives taps, long presses and check changes on file list rows, each with its row.
 */
package m2

import n2.ListItem

interface FileItemAdapterCallback {
    fun onItemClick(data: ListItem)

    fun onItemCheckedChanged(data: ListItem, isChecked: Boolean)

    fun onItemLongClick(data: ListItem)
}
