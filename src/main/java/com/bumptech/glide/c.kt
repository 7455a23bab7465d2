package com.bumptech.glide

import android.content.Context
import android.widget.Toast
import androidx.fragment.app.Fragment

/** The app's toast helpers; the Int arguments are the defaults' masks of their callers. */
object c {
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
    fun J(context: Context, message: CharSequence, then: (() -> Any)? = null, mask: Int = 0) {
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
