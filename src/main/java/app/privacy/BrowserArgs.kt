package app.privacy

import com.mivovex.android.rocketbrowser.ui.browser.BrowserFragment

/** The URL template's receiver, as String.format's (BrowserFragment's companion object is named `private`). */
val BrowserFragment.`private`.versionInfo get() = String

object BrowserArgs {
    /** [template] with [arg] in its %s. */
    fun create(receiver: Any, template: String, arg: Any?): String = String.format(template, arg)
}
