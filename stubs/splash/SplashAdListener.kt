package splash

/** Stand-in for the ad SDK's splash listener: told when the splash ends, and whether it was clicked. */
interface SplashAdListener {
    fun onSplashEnd(clicked: Boolean)
}
