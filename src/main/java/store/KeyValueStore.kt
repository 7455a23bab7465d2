package store

import com.tencent.mmkv.MMKV

/** The app's key-value store over the default MMKV; a value's type follows its default's. */
object KeyValueStore {
    fun get(default: Any, key: String): Any {
        val mmkv = MMKV.defaultMMKV()
        return when (default) {
            is Boolean -> mmkv.decodeBool(key, default)
            is Int -> mmkv.decodeInt(key, default)
            else -> mmkv.decodeString(key, default.toString()) ?: default
        }
    }

    fun put(value: Any, key: String) {
        val mmkv = MMKV.defaultMMKV()
        when (value) {
            is Boolean -> mmkv.encode(key, value)
            is Int -> mmkv.encode(key, value)
            else -> mmkv.encode(key, value.toString())
        }
    }
}
