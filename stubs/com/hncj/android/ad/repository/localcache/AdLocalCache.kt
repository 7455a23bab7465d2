package com.hncj.android.ad.repository.localcache

import cache.AdCache
import cache.MmkvCache
import com.tencent.mmkv.MMKV

/** Stand-in for the ad SDK's local ad cache: an MMKV-backed cache of its own id. */
object AdLocalCache {
    val cache: AdCache get() = MmkvCache(MMKV.mmkvWithID("AdLocalCache"))
}
