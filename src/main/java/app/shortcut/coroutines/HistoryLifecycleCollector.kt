/*
 * Runs HistoryLifecycleLambda each time the fragment reaches STARTED, cancels it on stop, and
 * suspends until the lifecycle is destroyed.
 */
package app.shortcut.coroutines

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.mivovex.android.rocketbrowser.ui.shortcut.HistoryShortCutFragment

class HistoryLifecycleCollector(private val fragment: HistoryShortCutFragment) {
    suspend fun collect() {
        fragment.repeatOnLifecycle(Lifecycle.State.STARTED, HistoryLifecycleLambda(fragment))
    }
}
