package ad

/** Stand-in for the ad SDK's splash helper: nothing of it is called while the SDK is not initialised. */
class SplashHelper
