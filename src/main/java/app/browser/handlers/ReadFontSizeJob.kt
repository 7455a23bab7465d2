package app.browser.handlers

import com.mivovex.android.rocketbrowser.ui.setting.BrowserSettingViewModel
import kotlinx.coroutines.flow.firstOrNull

/** Reads the stored font size; 100 when it is not set. */
class ReadFontSizeJob(
    private val model: BrowserSettingViewModel,
) {
    suspend fun run(): Int {
        val store = model.storeProvider
        // Only the first emission is read; empty or null gives 100.
        return store.fontSizeFlow().firstOrNull() ?: 100
    }
}
