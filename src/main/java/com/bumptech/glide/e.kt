package com.bumptech.glide

import android.content.Context
import android.view.View
import util.FlowUtils

/** The app's small view helpers, called statically from Java and Kotlin. */
object e {
    /** Sets [listener] as the view's click listener. */
    @JvmStatic
    fun Y(view: View, listener: (View) -> Any?) {
        view.setOnClickListener { listener(it) }
    }

    /** Shows the view, or hides it with GONE. */
    @JvmStatic
    fun h0(view: View, visible: Boolean) {
        view.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /** The clipboard service of the application. */
    @JvmStatic
    fun K(): Any = FlowUtils.defaultKoin().get<Context>().getSystemService(Context.CLIPBOARD_SERVICE)
}
