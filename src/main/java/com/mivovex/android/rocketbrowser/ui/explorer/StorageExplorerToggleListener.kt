/*
 * Click handler that flips the checkbox in the bound storage explorer row.
 */
package com.mivovex.android.rocketbrowser.ui.explorer

import android.view.View

class StorageExplorerToggleListener(
    private val holder: StorageExplorerAdapter.StorageExplorerViewHolder
) : (View) -> Unit {

    override fun invoke(view: View) {
        holder.binding.checkBox.toggle()
    }
}
