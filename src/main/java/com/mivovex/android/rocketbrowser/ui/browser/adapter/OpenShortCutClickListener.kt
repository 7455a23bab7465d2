/*
 * Click handler that opens ShortCutActivity from the browser fragment with an explicit intent.
 */
package com.mivovex.android.rocketbrowser.ui.browser.adapter

import android.content.Intent
import android.view.View
import com.mivovex.android.rocketbrowser.ui.browser.BrowserFragment
import com.mivovex.android.rocketbrowser.ui.shortcut.ShortCutActivity
import k2.ShortCutListener

class OpenShortCutClickListener(private val fragment: ShortCutListener) : (View) -> Unit {

    override fun invoke(view: View) {
        val browserFragment = fragment as BrowserFragment
        // The fragment's host activity serves as the intent's context. The ShortCutListener must
        // be a BrowserFragment, or the cast throws.
        browserFragment.startActivity(Intent(browserFragment.activity, ShortCutActivity::class.java))
    }
}
