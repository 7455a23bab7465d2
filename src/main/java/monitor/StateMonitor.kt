/*
 * Keeps one monitor per application context. Its network callback, registered once at construction
 * for any network, reads the connected state on each gain or loss and hands it to every listener.
 * The set ignores duplicate listeners and may change while it is being notified.
 */
package monitor

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkRequest
import java.util.concurrent.CopyOnWriteArraySet
import listener.StateChangeListener

/** Watches the network connection and tells its listeners whenever a network comes or goes. */
class StateMonitor private constructor(private val context: Context) {
    private val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    private val listeners = CopyOnWriteArraySet<StateChangeListener>()

    val currentState: Boolean
        get() = manager.activeNetworkInfo?.isConnected == true

    init {
        manager.registerNetworkCallback(NetworkRequest.Builder().build(), object : ConnectivityManager.NetworkCallback() {
            override fun onAvailable(network: Network) = notifyListeners()

            override fun onLost(network: Network) = notifyListeners()
        })
    }

    private fun notifyListeners() {
        // Reading the state once gives every listener the same value, even if the active network
        // changes mid-loop.
        val state = currentState
        listeners.forEach { it.onChanged(state) }
    }

    fun addListener(listener: StateChangeListener) {
        listeners.add(listener)
    }

    fun removeListener(listener: StateChangeListener) {
        listeners.remove(listener)
    }

    companion object {
        private var instance: StateMonitor? = null

        @JvmStatic
        @Synchronized
        fun getInstance(context: Context): StateMonitor {
            val app = context.applicationContext
            // A new monitor, and with it a second callback registration, is made only when the
            // application context differs from the cached monitor's.
            return instance?.takeIf { it.context === app } ?: StateMonitor(app).also { instance = it }
        }
    }
}
