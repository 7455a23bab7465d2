/*
 * Runs a LifecycleBlock whenever the settings activity is at least CREATED and cancels it when the
 * activity falls below that. The call suspends until the lifecycle is destroyed.
 */
package app.browser.handlers

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.mivovex.android.rocketbrowser.ui.setting.BrowserSettingActivity
import kotlinx.coroutines.CoroutineScope

class BrowserSettingLifecycleCollector(
    private val activity: BrowserSettingActivity,
) {
    suspend fun CoroutineScope.collect() {
        activity.repeatOnLifecycle(Lifecycle.State.CREATED, LifecycleBlock(activity))
    }
}
