/*
 * Runs the fragment's lifecycle block each time it reaches STARTED, and cancels the block when it
 * drops below.
 */
package search.ui

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.mivovex.android.rocketbrowser.ui.search.SearchFragment

suspend fun LifecycleCollector(fragment: SearchFragment) {
    fragment.repeatOnLifecycle(Lifecycle.State.STARTED, lifecycleBlock(fragment))
}
