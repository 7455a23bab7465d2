/*
 * Reads and writes the browser settings in one DataStore file named settings. The settings flow
 * maps each snapshot to BrowserSettings. Missing keys become 0 for dark, image and user-agent
 * modes, 100 for font size, and off for incognito. The other flows derive from the same data, and
 * every write goes through put, which edits one key. SettingsEditor is an edit block that sets
 * only the incognito key.
 */
package settings

import android.content.Context
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.preferencesDataStoreFile
import com.mivovex.android.rocketbrowser.ui.browser.viewmodel.BrowserSettings
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import useragent.UaOption
import useragent.UserAgents

/** The browser's settings, kept in DataStore preferences; one instance, served by Koin. */
class SettingsStore(context: Context) {
    /**
     * DataStore allows one active instance per file in a process, so two SettingsStore objects
     * would clash on this file.
     */
    val dataStore = PreferenceDataStoreFactory.create { context.preferencesDataStoreFile("settings") }

    val settings: Flow<BrowserSettings> = dataStore.data.map {
        BrowserSettings(
            darkMode = it[DARK] ?: 0,
            imageMode = it[IMAGE] ?: 0,
            uaId = it[UA] ?: 0,
            fontSize = it[FONT] ?: 100,
            incognito = it[INCOGNITO] ?: false,
        )
    }

    /**
     * Unlike settings, this flow gives null while no font size is stored.
     */
    fun fontSizeFlow(): Flow<Int?> = dataStore.data.map { it[FONT] }

    /**
     * Re-emits the whole option list, with the stored id marked selected, whenever any setting
     * changes.
     */
    fun dataFlow(): Flow<List<UaOption>> = settings.map { UserAgents.options(it.uaId) }

    suspend fun saveInt(percent: Int) = put(FONT, percent)

    suspend fun <T> put(key: Preferences.Key<T>, value: T) {
        dataStore.edit { it[key] = value }
    }

    companion object {
        val DARK = intPreferencesKey("darkMode")
        val IMAGE = intPreferencesKey("imageMode")
        val UA = intPreferencesKey("userAgent")
        val FONT = intPreferencesKey("fontSize")
        val INCOGNITO = booleanPreferencesKey("incognito")
    }
}

/** Writes the incognito switch. */
class SettingsEditor(private val checked: Boolean) : suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(preferences: MutablePreferences) {
        preferences[SettingsStore.INCOGNITO] = checked
    }
}
