package util

import android.view.View

/** The app's view helpers, called statically from Java and Kotlin. */
object ViewUtils {
    /** Sets [listener] as the view's click listener. */
    @JvmStatic
    fun onClick(view: View, listener: (View) -> Any?) {
        view.setOnClickListener { listener(it) }
    }
}
