package com.hncj.android.ad.repository.model

/** Stand-in for the ad SDK's splash ad model: where a click on the ad leads. */
class SplashBean(
    @JvmField var jump_url: String? = null,
    @JvmField var jump_type: String? = null,
)
