/*
 * Keeps the ordered list of tabs and which one is current, and keeps the fragment manager in step,
 * finding each tab's fragment by the tab's tag. Each change commits at once. publish then sends a
 * copy of the list to the switcher's flow and asks the current fragment to publish its page state.
 */
package com.mivovex.android.rocketbrowser.ui.browser

import android.view.ViewGroup
import androidx.core.os.bundleOf
import com.cshzm.browser.R
import com.mivovex.android.rocketbrowser.browser.web.RocketWebView
import java.util.UUID
import k2.BrowserTab

/** The browser's tabs: a BrowserFragment each in tab_container, only the current one shown. */
class TabManager(private val activity: BrowserActivity) {
    val tabs = mutableListOf<BrowserTab>()

    var current: BrowserTab? = null
        private set

    private val fragmentManager get() = activity.supportFragmentManager

    fun currentTab() = current?.let(::fragment)

    fun fragment(tab: BrowserTab) = fragmentManager.findFragmentByTag(tab.tag) as BrowserFragment?

    fun open(url: String) {
        val tab = BrowserTab(UUID.randomUUID().toString())
        // currentTab() still returns the old tab here, because current changes only after the
        // commit, so the old fragment is the one hidden.
        fragmentManager.beginTransaction().apply { currentTab()?.let(::hide) }
            .add(R.id.tab_container, BrowserFragment().apply { arguments = bundleOf("mUrl" to url) }, tab.tag)
            .commitNow()
        tabs += tab
        current = tab
        publish()
    }

    fun switchTo(tab: BrowserTab) {
        fragmentManager.beginTransaction().apply { currentTab()?.let(::hide) }.show(fragment(tab)!!).commitNow()
        current = tab
        publish()
    }

    /** Closing the current tab shows the last one left, or a new home when none is. */
    fun close(tab: BrowserTab) {
        fragmentManager.beginTransaction().remove(fragment(tab)!!).commitNow()
        tabs -= tab
        // Example: with A, B and C open and B current, closing B switches to C, while closing A
        // only republishes. The removed fragment is already gone, so switchTo skips hiding it.
        when {
            tab != current -> publish()
            tabs.isEmpty() -> open("")
            else -> switchTo(tabs.last())
        }
    }

    /** After the activity is recreated: the tabs of the restored fragments. */
    fun restore() {
        for (fragment in fragmentManager.fragments.filterIsInstance<BrowserFragment>()) {
            // If several restored fragments are visible, the last one wins; if none is, current
            // stays null.
            tabs += BrowserTab(fragment.tag!!).also { if (!fragment.isHidden) current = it }
        }
        publish()
    }

    fun webViews() = tabs.mapNotNull {
        fragment(it)?.view?.findViewById<ViewGroup>(R.id.coordinator_layout)?.getChildAt(0) as RocketWebView?
    }

    private fun publish() {
        activity.activityViewModel().tabPreviewFlow.value = tabs.toList()
        currentTab()?.publishPageState()
    }
}
