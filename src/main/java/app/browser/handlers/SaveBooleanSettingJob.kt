package app.browser.handlers

import androidx.datastore.preferences.core.edit
import com.mivovex.android.rocketbrowser.ui.setting.BrowserSettingViewModel
import settings.SettingsEditor

/** Writes a boolean setting into the preferences data store. */
class SaveBooleanSettingJob(
    private val model: BrowserSettingViewModel,
    private val checked: Boolean,
) {
    suspend fun run() {
        // edit applies the change as one atomic transaction and suspends until written.
        model.storeProvider
            .dataStore
            .edit(SettingsEditor(checked))
    }
}
