/*
 * Spaces grid cells of view type 11 by half the gap on every side, so neighbouring cells sit a
 * full gap apart. Other rows, and views with no adapter position, get the gap below only.
 */
package com.mivovex.android.rocketbrowser.ui.explorer.list

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** Spaces grid cells (view type 11) on every side and full-width rows below. */
class FileItemDecoration(context: Context, private val adapter: FileItemAdapter) : RecyclerView.ItemDecoration() {
    /**
     * At a density of 2.75 this is 22 px, so each grid cell gets 11 px per side.
     */
    private val gap = (8 * context.resources.displayMetrics.density).toInt()

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position != RecyclerView.NO_POSITION && adapter.getItemViewType(position) == 11) {
            outRect.set(gap / 2, gap / 2, gap / 2, gap / 2)
        } else {
            outRect.bottom = gap
        }
    }
}
