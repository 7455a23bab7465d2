package util

import android.content.Context
import android.widget.Toast
import androidx.fragment.app.Fragment

/** The app's short toasts. */
object ToastUtils {
    /** A short toast from a fragment. */
    @JvmStatic
    fun show(fragment: Fragment, message: CharSequence?) = show(fragment.requireContext(), message)

    /** A short toast, then [then]. */
    @JvmStatic
    fun show(context: Context, message: CharSequence?, then: (() -> Any)? = null) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
        then?.invoke()
    }
}
