/*
 * Receives a tap on a storage explorer row, with that row's item.
 */
package m2

import u5.StorageItem

interface StorageExplorerListener {
    fun onItemClick(item: StorageItem)
}
