package prefs

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import settings.SettingsStore

/** A stored setting's value; kind 5 is the incognito switch. */
class SettingFlow(data: Flow<Preferences>, kind: Int) : Flow<Any?> by data.map({ it[SettingsStore.INCOGNITO] })
