/*
 * Collects the view model's state flow with collectLatest, passing each state to a StateCollector.
 * A newer state cancels handling still running for the older one.
 */
package app.browser.handlers

import com.mivovex.android.rocketbrowser.ui.setting.BrowserSettingActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

class BrowserSettingStateCollector(
    private val activity: BrowserSettingActivity,
) {
    suspend fun CoroutineScope.collect() {
        val model = activity.viewModel
        model.stateFlow.collectLatest(StateCollector(activity))
    }
}
