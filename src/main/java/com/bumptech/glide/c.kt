package com.bumptech.glide

import android.content.Context
import android.widget.Toast
import androidx.fragment.app.Fragment
import functions.Function0Alias

/** The app's lazy and toast helpers; the Int arguments are the defaults' masks of their callers. */
object c {
    @JvmStatic
    fun <T> u(mode: LazyThreadSafetyMode, initializer: () -> T): Lazy<T> = lazy(mode, initializer)

    /** A short toast from a fragment. */
    @JvmStatic
    fun I(fragment: Fragment, message: CharSequence, duration: Int, delay: Long, mask: Int) {
        Toast.makeText(fragment.requireContext(), message, Toast.LENGTH_SHORT).show()
    }

    /** A success toast from a fragment. */
    @JvmStatic
    fun D(fragment: Fragment, message: CharSequence) {
        Toast.makeText(fragment.requireContext(), message, Toast.LENGTH_SHORT).show()
    }

    /** A failure toast from a fragment. */
    @JvmStatic
    fun m(fragment: Fragment, message: CharSequence?) {
        Toast.makeText(fragment.requireContext(), message, Toast.LENGTH_SHORT).show()
    }

    /** A short tip, then [then]. */
    @JvmStatic
    fun J(context: Context, message: CharSequence, then: Function0Alias? = null, mask: Int = 0) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
        then?.invoke()
    }

    /** A success tip, then [then]. */
    @JvmStatic
    fun F(context: Context, message: CharSequence, then: (() -> Unit)?, mask: Int) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
        then?.invoke()
    }
}
