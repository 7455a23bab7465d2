package ads

import android.app.Activity

/** Stand-in for the ad SDK's host: its per-activity ad holders, released with their activity. */
object AdHost {
    val autoReleaseMap: MutableMap<Activity, ActivityAdHolder> get() = AdPool.holders
}
