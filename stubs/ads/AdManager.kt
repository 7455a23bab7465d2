package ads

import splash.SplashAdListener

/** Stand-in for the ad SDK's manager: the registry of splash listeners. */
class AdManager {
    val listeners = mutableListOf<SplashAdListener>()

    fun register(listener: SplashAdListener) {
        listeners.add(listener)
    }

    fun unregister(listener: SplashAdListener) {
        listeners.remove(listener)
    }
}
