/*
 * Calls the wrapped action once for any value of kind.
 */
package app.shortcut.coroutines

class ShortCutActionWrapper(private val action: Function0<Unit>, private val kind: Int) {
    operator fun invoke() {
        when (kind) {
            0 -> action()
            else -> action()
        }
    }
}
