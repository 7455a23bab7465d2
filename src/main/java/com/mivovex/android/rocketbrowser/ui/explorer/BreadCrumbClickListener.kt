/*
 * Click handler for a breadcrumb that reports its path and the row's adapter position to the
 * callback.
 */
package com.mivovex.android.rocketbrowser.ui.explorer

import android.view.View

class BreadCrumbClickListener(private val callback: (String, Int) -> Unit,
                              private val path: String,
                              private val holder: StorageBreadCrumbsAdapter.BreadCrumbsViewHolder) : (View) -> Unit {

    override fun invoke(view: View) {
        // The position is read at click time and can be NO_POSITION if the row was removed.
        callback(path, holder.bindingAdapterPosition)
    }
}
