/*
 * Stores fragment properties in the fragment's arguments Bundle, keyed by the property name.
 */
package argument

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import kotlin.reflect.KProperty

/** A fragment property kept in its arguments under the property's name. */
object ArgumentDelegate {
    /**
     * A missing key yields false for Boolean and "" for anything else. An unset Int property
     * therefore fails the cast to T.
     */
    @Suppress("UNCHECKED_CAST")
    inline operator fun <reified T> getValue(fragment: Fragment, property: KProperty<*>): T =
        (fragment.arguments?.get(property.name) ?: if (T::class == Boolean::class) false else "") as T

    operator fun <T> setValue(fragment: Fragment, property: KProperty<*>, value: T) {
        // Creates and attaches an arguments Bundle when the fragment has none.
        val arguments = fragment.arguments ?: android.os.Bundle().also { fragment.arguments = it }
        // putAll replaces only this key and keeps the other arguments.
        arguments.putAll(bundleOf(property.name to value))
    }
}
