/*
 * Coroutine bodies that each return one setting for the settings screen. Image mode comes from the
 * settings flow's first value, and the user-agent list and the font size come from their read
 * jobs. The continuation argument is not kept.
 */
package queries

import app.browser.handlers.ReadFontSizeJob
import app.browser.handlers.ReadSettingsFlowJob
import com.mivovex.android.rocketbrowser.ui.setting.BrowserSettingViewModel
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first

class ImageModeQuery(private val model: BrowserSettingViewModel, continuation: Continuation<*>?) : suspend (CoroutineScope) -> Any {
    override suspend fun invoke(scope: CoroutineScope): Any = model.storeProvider.settings.first().imageMode
}

class UaListQuery(private val model: BrowserSettingViewModel, continuation: Continuation<*>?) : suspend (CoroutineScope) -> Any {
    /**
     * The !! throws when the job yields null.
     */
    override suspend fun invoke(scope: CoroutineScope): Any = ReadSettingsFlowJob(model).run()!!
}

class FontSizeQuery(private val model: BrowserSettingViewModel, continuation: Continuation<*>?) : suspend (CoroutineScope) -> Any {
    override suspend fun invoke(scope: CoroutineScope): Any = ReadFontSizeJob(model).run()
}
