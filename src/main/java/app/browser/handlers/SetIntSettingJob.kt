package app.browser.handlers

import com.mivovex.android.rocketbrowser.ui.setting.BrowserSettingViewModel

/** Saves an int value through the view model's settings. */
class SetIntSettingJob(
    private val model: BrowserSettingViewModel,
    private val percent: Int,
) {
    suspend fun run() {
        // Uses whichever settings object the state holds at call time.
        val settings = model.settingsState.value
        settings.saveInt(percent)
    }
}
