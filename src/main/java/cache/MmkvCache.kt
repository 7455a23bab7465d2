package cache

import com.tencent.mmkv.MMKV

/** An AdCache kept in an MMKV instance. */
class MmkvCache(private val mmkv: MMKV) : AdCache {
    override fun get(key: String): String? = mmkv.decodeString(key, null)

    override fun set(key: String, value: String?) {
        mmkv.encode(key, value)
    }
}
