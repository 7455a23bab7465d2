package app.browser.handlers

import com.mivovex.android.rocketbrowser.ui.setting.BrowserSettingViewModel

/** Saves an int value through the settings store. */
class SetIntSettingAltJob(
    private val model: BrowserSettingViewModel,
    private val percent: Int,
) {
    suspend fun run() {
        val store = model.storeProvider
        // Writes through the store provider, not through settingsState as SetIntSettingJob does.
        store.saveInt(percent)
    }
}
