package app.browser.jobs

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.mivovex.android.rocketbrowser.ui.browser.HotSearchFragment

/**
 * Repeats [hotSearchLifecycleHandler] while [Lifecycle] is at
 * or above [Lifecycle.State.STARTED].
 *
 * The block is cancelled when the lifecycle drops below STARTED
 * and restarted when it reaches STARTED again.
 */
suspend fun HotSearchFragment.HotSearchLifecycleCollector() {
    // Returns only once the lifecycle is DESTROYED; the same handler block reruns on every
    // restart.
    repeatOnLifecycle(Lifecycle.State.STARTED, hotSearchLifecycleHandler())
}
