/*
 * Click handler whose mode picks the action. A positive mode clears the search box; zero or a
 * negative mode reloads the current tab's page through the browser activity's tab manager, and
 * does nothing when no tab is current.
 */
package search.ui

import android.view.View
import com.mivovex.android.rocketbrowser.ui.browser.BrowserActivity
import com.mivovex.android.rocketbrowser.ui.browser.BrowserFragment
import com.mivovex.android.rocketbrowser.ui.search.SearchFragment

class SearchClearAction(
    private val mode: Int,
    private val fragment: SearchFragment
) : (View) -> Unit {

    override fun invoke(view: View) {
        if (mode > 0) {
            fragment.binding.editSearch.text?.clear()
        } else {
            (fragment.browserDelegate as BrowserActivity).tabManager().currentTab()
                ?.let { (it as BrowserFragment).reloadPage() }
        }
    }
}
