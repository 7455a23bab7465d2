/*
 * A static blank check: true for null, empty or whitespace-only text.
 */
package text

object StringUtils {
    @JvmStatic
    fun isBlank(text: CharSequence?) = text.isNullOrBlank()
}
