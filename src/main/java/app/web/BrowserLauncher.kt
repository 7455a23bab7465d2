package app.web

import android.app.Activity
import android.content.Intent
import com.mivovex.android.rocketbrowser.ui.web.WebPageActivity

object BrowserLauncher {
    /** Opens [url] in the in-app web page, under [title] (the page's own when null). */
    @JvmStatic
    fun openWebPage(activity: Activity, url: String, title: String?) {
        activity.startActivity(Intent(activity, WebPageActivity::class.java).putExtra("url", url).putExtra("title", title))
    }
}
