/*
 * Click handler for a carousel tab preview that closes the tab it was built with, through the
 * hosting BrowserActivity.
 */
package com.mivovex.android.rocketbrowser.ui.browser.adapter

import android.view.View
import com.mivovex.android.rocketbrowser.ui.browser.BrowserActivity
import k2.BrowserTab
import k2.TabListener

class CarouselTabClickListener(
    private val activity: TabListener,
    private val tab: BrowserTab,
    private val holder: TabPreviewAdapter.CarouselTabItemViewHolder
) : (View) -> Unit {
    /**
     * The TabListener given at construction must be a BrowserActivity, or the cast throws; the tab
     * captured then is the one closed.
     */
    override fun invoke(view: View) {
        val position = holder.bindingAdapterPosition
        (activity as BrowserActivity).closeTab(tab)
    }
}
