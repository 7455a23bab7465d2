/*
 * Declares a single callback, onDismissed, for dismissal events.
 */
package browserdelegate

interface PageEventListener {
    fun onDismissed()
}
