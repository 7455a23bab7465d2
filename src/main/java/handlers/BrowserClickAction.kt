/*
 * Maps each home button kind to what it does: search, reload, favorite, a hot-search list, or the
 * scanner. Any kind not listed does nothing. openHotSearch shows a hot-search list over the whole
 * activity, and back removes it.
 */
package handlers

import android.content.Intent
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.mivovex.android.rocketbrowser.ui.browser.BrowserActivity
import com.mivovex.android.rocketbrowser.ui.browser.BrowserFragment
import com.mivovex.android.rocketbrowser.ui.browser.HotSearchFragment
import com.mivovex.android.rocketbrowser.ui.browser.HotSearchK2Fragment
import scanner.ScanActivity

/** The home's buttons, by kind. */
class BrowserClickAction(private val fragment: BrowserFragment, private val kind: Int) : (View) -> Unit {
    override fun invoke(view: View) {
        when (kind) {
            // Needs the fragment to sit in a BrowserActivity, or the cast throws.
            22, 23 -> (fragment.requireActivity() as BrowserActivity).showSearch()
            24 -> fragment.reloadPage()
            25 -> {
                fragment.toggleFavorite()
                // Flips the button's own selected state next to the toggle; nothing here reads the
                // favorite state back.
                view.isSelected = !view.isSelected
            }
            26, 27 -> fragment.openHotSearch(4)
            28, 29 -> fragment.openHotSearch(5)
            20 -> fragment.openHotSearch(1)
            // The scan result comes back through the fragment's activityResultLauncher.
            21 -> fragment.activityResultLauncher.launch(Intent(fragment.requireContext(), ScanActivity::class.java))
        }
    }
}

/** Shows the hot-search list of a source over the home; back returns to the home. */
fun BrowserFragment.openHotSearch(sourceType: Int, k2: Boolean = false) {
    val list: Fragment = if (k2) HotSearchK2Fragment() else HotSearchFragment()
    list.arguments = bundleOf("SourceType" to sourceType)
    // Add, not replace, leaves the home in place under the list. With the back-stack entry, back
    // pops just the list.
    requireActivity().supportFragmentManager.beginTransaction()
        .add(android.R.id.content, list)
        .addToBackStack(null)
        .commit()
}
