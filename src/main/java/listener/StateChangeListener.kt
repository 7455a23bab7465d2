package listener

import androidx.fragment.app.Fragment
import applog.AppLogger

/** The browser home's network listener: it notes each change of the connection. */
class StateChangeListener(fragment: Fragment, kind: Int) {
    fun onChanged(connected: Boolean) {
        AppLogger.debug("RocketBrowser", "network connected: $connected")
    }
}
