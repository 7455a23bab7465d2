package ads

import android.app.Activity
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import feedad.FeedAd
import feedad.FeedAdRenderer
import feedad.FeedAdRequest
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope

/**
 * Stand-ins for the ad SDK's feed-ad parts. The SDK is never initialised here, so the app takes its
 * no-ad path: every load or display ends in the failure callback.
 */
object AdSdk {
    fun isInitialized() = false

    fun isBlack() = false
}

object AdPool {
    val holders: MutableMap<Activity, ActivityAdHolder> = mutableMapOf()
    val ads: MutableList<Any> = mutableListOf()
    val scope = MainScope()
}

class ActivityAdHolder(activity: FragmentActivity)

class AdShowCallback(onShown: () -> Unit, holder: ActivityAdHolder, onFailed: () -> Unit, kind: Int)

class FeedAdDisplay(onLoaded: (FeedAd) -> Unit, onShown: () -> Unit, private val onFailed: () -> Unit) {
    operator fun invoke(activity: FragmentActivity, container: ViewGroup) = onFailed()
}

class FeedAdLoadJob(
    activity: FragmentActivity,
    request: FeedAdRequest,
    callback: AdShowCallback,
    renderer: FeedAdRenderer,
    continuation: Continuation<*>?,
    private val onFailed: () -> Unit,
    onLoaded: (FeedAd) -> Unit,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = onFailed()
}
