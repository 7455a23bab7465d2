package util

import androidx.fragment.app.Fragment
import kotlin.math.roundToInt

object Dimens {
    /** dp to px in the fragment's display. */
    @JvmStatic
    fun dpToPx(fragment: Fragment, dp: Int) = (dp * fragment.resources.displayMetrics.density).roundToInt()
}
