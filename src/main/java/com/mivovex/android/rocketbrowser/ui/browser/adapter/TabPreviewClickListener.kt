/*
 * Click handler for a tab preview that switches to its captured tab through
 * BrowserActivity.switchTab. The TabListener must be a BrowserActivity.
 */
package com.mivovex.android.rocketbrowser.ui.browser.adapter

import android.view.View
import com.mivovex.android.rocketbrowser.ui.browser.BrowserActivity
import k2.BrowserTab
import k2.TabListener

class TabPreviewClickListener(
    private val activity: TabListener,
    private val tab: BrowserTab
) : (View) -> Unit {
    override fun invoke(view: View) {
        (activity as BrowserActivity).switchTab(tab)
    }
}
