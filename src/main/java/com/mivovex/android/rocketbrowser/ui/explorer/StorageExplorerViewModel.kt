/*
 * Holds the folder the storage explorer shows in a StateFlow that starts at the external storage
 * root; onItemClick replaces it with the clicked item's file.
 */
package com.mivovex.android.rocketbrowser.ui.explorer

import android.os.Environment
import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import m2.StorageExplorerListener
import u5.StorageItem

/** The folder the storage explorer shows; a tapped folder opens. */
class StorageExplorerViewModel : ViewModel(), StorageExplorerListener {
    val root = Environment.getExternalStorageDirectory()

    val directory = MutableStateFlow(root)

    override fun onItemClick(item: StorageItem) {
        directory.value = item.file
    }
}
