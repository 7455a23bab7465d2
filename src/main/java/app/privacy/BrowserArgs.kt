package app.privacy

import java.net.URLEncoder

object BrowserArgs {
    /** [template] with [arg], URL-encoded, in its %s. */
    fun create(template: String, arg: Any?): String = String.format(template, URLEncoder.encode(arg.toString(), "UTF-8"))
}
