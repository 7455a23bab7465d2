/*
 * Click handler that runs ShortCutEntryCollector for one captured ShortCutEntry inside a coroutine
 * on the browser fragment.
 */
package com.mivovex.android.rocketbrowser.ui.browser.adapter

import android.view.View
import androidx.lifecycle.lifecycleScope
import com.mivovex.android.rocketbrowser.ui.browser.BrowserFragment
import app.browser.jobs.ShortCutEntryCollector
import k2.ShortCutListener
import kotlinx.coroutines.launch
import q1.ShortCutEntry

class OpenEntryClickListener(private val fragment: ShortCutListener, private val entry: ShortCutEntry) : (View) -> Unit {

    override fun invoke(view: View) {
        val browserFragment = fragment as BrowserFragment
        // The coroutine runs on the view lifecycle scope, so it is cancelled when the fragment's
        // view is destroyed. The listener must be a BrowserFragment.
        browserFragment.viewLifecycleOwner.lifecycleScope.launch(
            block = { browserFragment.ShortCutEntryCollector(entry) }
        )
    }
}
