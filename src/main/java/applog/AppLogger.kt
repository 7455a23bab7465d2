/*
 * Thin wrappers that send debug messages to Log.d.
 */
package applog

import android.util.Log

object AppLogger {
    fun debug(tag: String, msg: String) {
        Log.d(tag, msg)
    }

    fun d(tag: String, msg: String, tr: Throwable? = null) {
        Log.d(tag, msg, tr)
    }

    /**
     * Uses the fixed tag "RocketBrowser".
     */
    fun log(msg: String) {
        Log.d("RocketBrowser", msg)
    }
}
