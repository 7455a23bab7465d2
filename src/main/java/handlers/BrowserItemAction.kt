package handlers

import android.view.View
import com.mivovex.android.rocketbrowser.ui.browser.BrowserFragment

/** The Weibo source label (kind 0) and the hot-search grid's "more" (kind 2). */
class BrowserItemAction(private val fragment: BrowserFragment, private val kind: Int) : (View) -> Unit, () -> Unit {
    override fun invoke(view: View) {
        invoke()
    }

    override fun invoke() {
        if (kind == 2) fragment.openHotSearch(10, k2 = true) else fragment.openHotSearch(1)
    }
}
