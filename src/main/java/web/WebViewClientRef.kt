package web

import android.app.Activity
import android.content.Intent

/** A web view client's request to open [intent] in another app. */
class WebViewClientRef(@JvmField val client: Client, @JvmField val intent: Intent) {
    class Client(@JvmField val activity: Activity)
}
