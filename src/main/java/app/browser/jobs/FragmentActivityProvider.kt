package app.browser.jobs

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

/**
 * Supplies the fragment itself for variants 3 and 20, and the fragment's activity for every other variant.
 */
class FragmentActivityProvider(private val fragment: Fragment, private val variant: Int) : () -> Any {
    /**
     * requireActivity throws IllegalStateException when the fragment is not attached.
     */
    fun activity(): FragmentActivity = fragment.requireActivity()

    override fun invoke(): Any = when (variant) {
        // These variants never touch the activity, so they also work while detached.
        3, 20 -> fragment
        else -> activity()
    }
}
