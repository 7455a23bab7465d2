package com.bumptech.glide

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import com.mivovex.android.rocketbrowser.ui.browser.BrowserActivity
import util.FlowUtils

/** The app's navigation helpers. */
object f {
    /** Opens an ad's jump link in the browser; every jump type is a web link here. */
    @JvmStatic
    fun D(context: Context, jumpType: String, jumpUrl: String) {
        val intent = Intent(context, BrowserActivity::class.java)
            .setAction(Intent.ACTION_VIEW)
            .setData(Uri.parse(jumpUrl))
        if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }

    /** The distribution channel: the Koin property `channel`. */
    @JvmStatic
    fun q(context: Context): String = FlowUtils.defaultKoin().getProperty("channel", "")

    /** The Koin properties, for a component. */
    @JvmStatic
    fun s(component: Any) = KoinProperties

    object KoinProperties {
        fun c(key: String): Any? = FlowUtils.defaultKoin().getProperty<String>(key)
    }
}
