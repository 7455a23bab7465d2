/*
 * Shows each ExtraInfo as one row of a vertical list, and hands a tapped row's ExtraInfo to the
 * caller's function, whose result is ignored.
 */
package com.hncj.android.extrainfo

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView

/** A list of info rows, each "title  content"; a tap hands the row's info on. */
class ExtraInfoLayout(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    class ExtraInfo(val title: String, val content: String?, val link: String?)

    init {
        orientation = VERTICAL
    }

    fun setInfos(infos: List<ExtraInfo>, onClick: (ExtraInfo) -> Any?) {
        // Old rows go first, so each call replaces the list rather than appending; an empty list
        // leaves the layout empty.
        removeAllViews()
        for (info in infos) {
            addView(TextView(context).apply {
                text = "${info.title}  ${info.content.orEmpty()}"
                setPadding(48, 32, 48, 32)
                // Each listener captures its own info.
                setOnClickListener { onClick(info) }
            })
        }
    }
}
