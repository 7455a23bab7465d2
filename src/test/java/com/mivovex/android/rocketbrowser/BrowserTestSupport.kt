package com.mivovex.android.rocketbrowser

import android.app.Dialog
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import com.cshzm.browser.R
import com.mivovex.android.rocketbrowser.ui.browser.BrowserActivity
import com.mivovex.android.rocketbrowser.ui.launcher.LauncherActivity
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The hot-search server on loopback: type N answers [text] of N and 1 … 8, "N-1" … "N-8" unless given. */
fun hotSearchServer(text: (String?, Int) -> String = { type, id -> "$type-$id" }) = MockWebServer().apply {
    dispatcher = object : Dispatcher() {
        override fun dispatch(request: RecordedRequest): MockResponse {
            val type = request.requestUrl!!.queryParameter("type")
            return MockResponse().setBody((1..8).joinToString(",", "[", "]") { """{"id":$it,"text":"${text(type, it)}"}""" })
        }
    }
    start()
    GlobalContext.get().setProperty("hotSearchApi", url("/").toString())
}

fun idle() = shadowOf(Looper.getMainLooper()).idle()

/** Runs the main looper, with real time for the IO threads, until [done]. */
fun idleUntil(done: () -> Boolean) {
    val end = System.currentTimeMillis() + 5000
    while (!done() && System.currentTimeMillis() < end) {
        idle()
        Thread.sleep(10)
    }
    idle()
}

/** From the app's start as a new user: launcher, agree, then the browser (with [intent]'s action if given). */
fun startBrowser(intent: Intent? = null): BrowserActivity {
    val launcher = Robolectric.buildActivity(LauncherActivity::class.java).setup().get()
    ShadowDialog.getLatestDialog().findViewById<View>(R.id.btn_positive).performClick()
    idle()
    val next = shadowOf(launcher).nextStartedActivity
    intent?.let { next.action = it.action; next.data = it.data; next.putExtras(it) }
    return Robolectric.buildActivity(BrowserActivity::class.java, next).setup().get().also { idle() }
}

val BrowserActivity.home get() = tabManager().currentTab()!!

fun View.tap(text: String) {
    measure(0, 0)
    layout(0, 0, 1000, 2000)
    var view = arrayListOf<View>().also { findViewsWithText(it, text, View.FIND_VIEWS_WITH_TEXT) }
        .first { (it as TextView).text.toString() == text }
    while (!view.isClickable) view = view.parent as View
    view.performClick()
    idle()
}

fun Dialog.tap(text: String) = window!!.decorView.tap(text)

/** Opens the browser's menu and taps its [row]. */
fun BrowserActivity.menu(row: String): Dialog {
    findViewById<View>(R.id.btn_menu).performClick()
    ShadowDialog.getLatestDialog().tap(row)
    return ShadowDialog.getLatestDialog()
}
