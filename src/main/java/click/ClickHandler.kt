package click

import android.view.View
import androidx.fragment.app.Fragment
import com.mivovex.android.rocketbrowser.ui.browser.HotSearchV2Fragment

/** Merged clicks of the hot-search screens: 9 closes the list from its title, 10 is the grid's "more". */
class ClickHandler(private val fragment: Fragment, private val kind: Int) : (View) -> Unit {
    override fun invoke(view: View) {
        when (kind) {
            9 -> fragment.parentFragmentManager.popBackStack()
            10 -> (fragment as HotSearchV2Fragment).listener?.invoke()
        }
    }
}
