/*
 * Collects the view model's data flow with collectLatest, handing each value to a DataCollector
 * for this activity. A newer value cancels work still running for the previous one.
 */
package app.browser.handlers

import com.mivovex.android.rocketbrowser.ui.setting.BrowserSettingActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

class BrowserSettingDataCollector(
    private val activity: BrowserSettingActivity,
) {
    /**
     * Being a CoroutineScope extension, it needs a scope as receiver, and it suspends for as long
     * as the flow keeps emitting.
     */
    suspend fun CoroutineScope.collect() {
        val model = activity.viewModel
        model.dataFlow.collectLatest(DataCollector(activity))
    }
}
