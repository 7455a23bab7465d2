package cache

import delegate.CacheProvider

/** A Boolean kept in MMKV, [default] when unset. */
class CacheBoolFactory(private val default: Boolean, store: () -> Any?) : CacheProvider(store) {
    override fun read(key: String) = mmkv.decodeBool(key, default)

    override fun write(key: String, value: Any?) {
        mmkv.encode(key, value as Boolean)
    }
}

/** A value kept in MMKV: an Int for [type] 0, else a String. */
class CacheFactory(store: () -> Any?, private val type: Int) : CacheProvider(store) {
    override fun read(key: String): Any? = if (type == 0) mmkv.decodeInt(key, 0) else mmkv.decodeString(key, null)

    override fun write(key: String, value: Any?) {
        if (type == 0) mmkv.encode(key, value as Int) else mmkv.encode(key, value?.toString())
    }
}

/** A String kept in MMKV, empty when unset. */
class CacheFactoryAlt(store: () -> Any?, type: Int) : CacheProvider(store) {
    override fun read(key: String) = mmkv.decodeString(key, "")

    override fun write(key: String, value: Any?) {
        mmkv.encode(key, value as String)
    }
}
