/*
 * Click handler that passes its captured StorageItem to the listener's onItemClick.
 */
package com.mivovex.android.rocketbrowser.ui.explorer

import android.view.View
import m2.StorageExplorerListener
import u5.StorageItem

class StorageExplorerItemListener(
    private val presenter: StorageExplorerListener,
    private val item: StorageItem
) : (View) -> Unit {

    override fun invoke(view: View) {
        presenter.onItemClick(item)
    }
}
