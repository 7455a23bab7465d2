package com.hncj.android.ad.core.splash

/** Stand-in for the ad SDK's splash ad manager: nothing of it is called while the SDK is not initialised. */
class SplashAdManager
