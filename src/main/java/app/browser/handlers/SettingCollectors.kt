/*
 * Suspend blocks for the browser settings screen. LifecycleBlock starts two concurrent collections
 * in the given scope. DataCollector writes the font size and user-agent label into their rows, and
 * StateCollector mirrors each emitted Boolean onto the switch.
 */
package app.browser.handlers

import com.cshzm.browser.R
import com.mivovex.android.rocketbrowser.ui.browser.viewmodel.BrowserSettings
import com.mivovex.android.rocketbrowser.ui.setting.BrowserSettingActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import useragent.UserAgents

/** Shows the stored font size and user agent on the browser settings. */
class DataCollector(private val activity: BrowserSettingActivity) : suspend (BrowserSettings) -> Unit {
    override suspend fun invoke(settings: BrowserSettings) {
        // The font size is formatted into the string resource's placeholder.
        activity.binding.fontSizeRow.text = activity.getString(R.string.setting_font_size, settings.fontSize)
        // The stored uaId is shown through UserAgents.label rather than as the raw id.
        activity.binding.uaRow.text = activity.getString(R.string.setting_ua, UserAgents.label(settings.uaId))
    }
}

class StateCollector(private val activity: BrowserSettingActivity) : suspend (Boolean) -> Unit {
    override suspend fun invoke(checked: Boolean) {
        activity.binding.switchView.isChecked = checked
    }
}

/** Follows the stored settings and switch while the screen is created. */
class LifecycleBlock(private val activity: BrowserSettingActivity) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Launching each collection separately lets both run at once. If both ran in one
        // coroutine, the second would start only after the first returned.
        scope.launch { with(BrowserSettingDataCollector(activity)) { collect() } }
        scope.launch { with(BrowserSettingStateCollector(activity)) { collect() } }
    }
}
