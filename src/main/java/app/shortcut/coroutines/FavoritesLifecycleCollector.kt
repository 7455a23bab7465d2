/*
 * Runs FavoritesLifecycleLambda each time the fragment reaches STARTED, cancels it on stop, and
 * suspends until the lifecycle is destroyed.
 */
package app.shortcut.coroutines

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.mivovex.android.rocketbrowser.ui.shortcut.FavoritesShortCutFragment

class FavoritesLifecycleCollector(private val fragment: FavoritesShortCutFragment) {
    suspend fun collect() {
        fragment.repeatOnLifecycle(Lifecycle.State.STARTED, FavoritesLifecycleLambda(fragment))
    }
}
