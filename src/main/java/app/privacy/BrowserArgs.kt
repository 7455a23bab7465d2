package app.privacy

import com.mivovex.android.rocketbrowser.ui.browser.BrowserFragment
import java.net.URLEncoder

/** The URL template's receiver, as String.format's (BrowserFragment's companion object is named `private`). */
val BrowserFragment.`private`.versionInfo get() = String

object BrowserArgs {
    /** [template] with [arg], URL-encoded, in its %s. */
    fun create(receiver: Any, template: String, arg: Any?): String = String.format(template, URLEncoder.encode(arg.toString(), "UTF-8"))
}
