package delegate

import com.tencent.mmkv.MMKV
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/** A property kept in the MMKV that [store] gives, under the property's name. */
abstract class CacheProvider(private val store: () -> Any?) : ReadWriteProperty<Any?, Any?> {
    protected val mmkv get() = store() as MMKV

    abstract fun read(key: String): Any?

    abstract fun write(key: String, value: Any?)

    override fun getValue(thisRef: Any?, property: KProperty<*>) = read(property.name)

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: Any?) = write(property.name, value)
}
