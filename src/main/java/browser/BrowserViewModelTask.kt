package browser

import com.mivovex.android.rocketbrowser.ui.browser.viewmodel.BrowserViewModel
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** Tells the browser whether the page's request to open another app was declined ([declined]). */
class BrowserViewModelTask(private val model: BrowserViewModel, private val declined: Boolean, continuation: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        model.externalAppDeclined.emit(declined)
    }
}
