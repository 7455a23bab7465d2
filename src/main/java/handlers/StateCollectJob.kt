/*
 * Runs the home's icon and search collectors whenever the home's view is at least STARTED.
 */
package handlers

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import app.browser.jobs.BrowserIconCollector
import app.browser.jobs.BrowserSearchCollector
import com.mivovex.android.rocketbrowser.ui.browser.BrowserFragment
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** While the home's view is started, collects the page icons and the searches. */
class StateCollectJob(private val fragment: BrowserFragment, continuation: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // repeatOnLifecycle starts both collectors each time the view reaches STARTED and cancels
        // them when it stops. It only returns once the view lifecycle is destroyed, so this call
        // suspends until then.
        fragment.viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            launch { fragment.BrowserIconCollector() }
            launch { fragment.BrowserSearchCollector() }
        }
    }
}
