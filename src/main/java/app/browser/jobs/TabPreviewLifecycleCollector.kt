package app.browser.jobs

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.mivovex.android.rocketbrowser.ui.browser.TabPreviewFragment

/**
 * Repeats [tabPreviewLifecycleHandler] while [Lifecycle] is at
 * or above [Lifecycle.State.STARTED].
 *
 * This collector uses [androidx.lifecycle.repeatOnLifecycle] so it is cancelled
 * when the lifecycle drops below STARTED and restarted when it returns.
 */
suspend fun TabPreviewFragment.TabPreviewLifecycleCollector() {
    // repeatOnLifecycle returns only once the lifecycle is DESTROYED; the handler is built once
    // and rerun on each restart.
    repeatOnLifecycle(Lifecycle.State.STARTED, tabPreviewLifecycleHandler())
}
