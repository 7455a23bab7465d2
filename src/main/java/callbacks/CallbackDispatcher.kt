package callbacks

/** A registry of callbacks. */
class CallbackDispatcher {
    val callbacks = mutableListOf<Any?>()

    fun unregister(callback: Any?) {
        callbacks.remove(callback)
    }
}
