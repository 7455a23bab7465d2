package app.browser.handlers

import com.mivovex.android.rocketbrowser.ui.setting.BrowserSettingViewModel
import kotlinx.coroutines.flow.first

/** Returns the first value of the settings data flow. */
class ReadSettingsFlowJob(
    private val model: BrowserSettingViewModel,
) {
    suspend fun run(): Any? {
        val store = model.settingsState.value
        // first suspends for a value and throws NoSuchElementException if the flow completes
        // empty.
        return store.dataFlow().first()
    }
}
