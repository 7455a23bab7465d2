package browserdelegate

import android.graphics.Bitmap

/** The browser's host: it hears of the page's title and icon. */
interface BrowserDelegate {
    fun onReceivedTitle(title: String)

    fun onReceivedIcon(icon: Bitmap)
}
