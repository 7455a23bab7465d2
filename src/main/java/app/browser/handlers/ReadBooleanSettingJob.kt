package app.browser.handlers

import com.mivovex.android.rocketbrowser.ui.setting.BrowserSettingViewModel
import kotlinx.coroutines.flow.firstOrNull
import prefs.SettingFlow

/** Reads a boolean setting from the data store; false when it is not set. */
class ReadBooleanSettingJob(
    private val model: BrowserSettingViewModel,
) {
    suspend fun run(): Boolean {
        val store = model.storeProvider
        // An empty flow or a null first value gives false; a non-Boolean value throws
        // ClassCastException.
        return (SettingFlow(store.dataStore.data, 5).firstOrNull() as Boolean?) ?: false
    }
}
