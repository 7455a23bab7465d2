/*
 * Wraps SettingsStore for the settings screens. Reads are exposed as flows or done blocking with
 * first(). Writes run in viewModelScope, so they are cancelled if the view model is cleared before
 * they finish.
 */
package com.mivovex.android.rocketbrowser.ui.setting

import androidx.datastore.preferences.core.Preferences
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.browser.handlers.SaveBooleanSettingJob
import app.browser.handlers.SetIntSettingJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import settings.SettingsStore

class BrowserSettingViewModel(val storeProvider: SettingsStore) : ViewModel() {
    val settingsState = MutableStateFlow(storeProvider)

    val dataFlow = storeProvider.settings

    val stateFlow = storeProvider.settings.map { it.incognito }

    /**
     * Blocks the caller until the store emits its first settings value.
     */
    fun darkMode() = runBlocking { storeProvider.settings.first().darkMode }

    fun incognito() = runBlocking { storeProvider.settings.first().incognito }

    fun updateOption(option: Int) = put(SettingsStore.DARK, option)

    fun updateImageMode(mode: Int) = put(SettingsStore.IMAGE, mode)

    fun setUa(id: Int) = put(SettingsStore.UA, id)

    /**
     * Delegated to SetIntSettingJob and launched in viewModelScope like the other writes.
     */
    fun saveFontSize(percent: Int) {
        viewModelScope.launch { SetIntSettingJob(this@BrowserSettingViewModel, percent).run() }
    }

    fun saveSwitch(checked: Boolean) {
        viewModelScope.launch { SaveBooleanSettingJob(this@BrowserSettingViewModel, checked).run() }
    }

    /**
     * The caller returns before the value is stored.
     */
    private fun <T> put(key: Preferences.Key<T>, value: T) {
        viewModelScope.launch { storeProvider.put(key, value) }
    }
}
