package adlog

import android.util.Log

/** Stand-in for the ad SDK's logger: writes to logcat. */
object AdLogger {
    fun log(tag: String, msg: String) {
        Log.d(tag, msg)
    }
}
