package com.bumptech.glide

import android.view.View
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

/** The app's small null-check and view helpers, called statically from Java and Kotlin. */
object e {
    /** Throws if a parameter declared non-null is null. */
    @JvmStatic
    fun o(value: Any?, name: String) {
        if (value == null) throw NullPointerException("Parameter specified as non-null is null: $name")
    }

    /** Throws if an expression declared non-null gave null. */
    @JvmStatic
    fun n(value: Any?, expression: String) {
        if (value == null) throw NullPointerException("$expression must not be null")
    }

    /** Throws for a lateinit property read before it was set; callers follow it with `throw null`. */
    @JvmStatic
    fun j0(propertyName: String) {
        throw UninitializedPropertyAccessException("lateinit property $propertyName has not been initialized")
    }

    /** Sets [listener] as the view's click listener. */
    @JvmStatic
    fun Y(view: View, listener: (View) -> Any?) {
        view.setOnClickListener { listener(it) }
    }

    /** Launches [block] in [scope]; context and start are the defaults. */
    @JvmStatic
    fun U(scope: CoroutineScope, context: CoroutineContext?, start: Int, block: suspend CoroutineScope.() -> Unit, mask: Int): Job =
        scope.launch(block = block)

    /** Runs [block] to its end on the calling thread. */
    @JvmStatic
    fun <T> d0(block: suspend CoroutineScope.() -> T): T = runBlocking(block = block)
}
