package com.hncj.android.ad.repository.localcache

import cache.AdCache
import cache.MmkvCache
import com.tencent.mmkv.MMKV

/** Stand-in for the ad SDK's ad-config cache: an MMKV-backed cache of its own id. */
object AdConfigCache {
    val cache: AdCache get() = MmkvCache(MMKV.mmkvWithID("AdConfigCache"))
}
