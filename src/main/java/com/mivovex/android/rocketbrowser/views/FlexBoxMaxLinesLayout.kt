/*
 * Caps a FlexboxLayoutManager at a number of lines. Each time the lines are read, every line past
 * the cap is removed, so the items on those lines are not laid out, and visibleItemCount counts
 * only the lines that are left.
 */
package com.mivovex.android.rocketbrowser.views

import android.content.Context
import com.google.android.flexbox.FlexLine
import com.google.android.flexbox.FlexboxLayoutManager

/** A flexbox layout that shows at most [maxVisibleLines] lines and drops the items past them. */
class FlexBoxMaxLinesLayout(context: Context) : FlexboxLayoutManager(context) {
    /**
     * -1 means no cap; only setMaxLine changes it.
     */
    var maxVisibleLines = -1
        private set

    /**
     * Adds up the items of the lines kept: lines of 3, 4 and 2 items with a cap of 2 give 7.
     */
    val visibleItemCount get() = flexLinesInternal.sumOf { it.itemCount }

    override fun setMaxLine(maxLine: Int) {
        maxVisibleLines = maxLine
        requestLayout()
    }

    override fun getFlexLinesInternal(): MutableList<FlexLine> {
        val lines = super.getFlexLinesInternal()
        if (maxVisibleLines > 0 && lines.size > maxVisibleLines) lines.subList(maxVisibleLines, lines.size).clear()
        return lines
    }
}
