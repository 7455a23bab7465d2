package app.browser.jobs

import android.graphics.Bitmap
import com.mivovex.android.rocketbrowser.ui.browser.BrowserFragment

/**
 * Stores the received bitmap on the fragment, clears the fragment's flag and forwards the bitmap to [callback].
 */
class BitmapCallbackAdapter(
    private val fragment: BrowserFragment,
    private val callback: (Bitmap) -> Unit,
    private val variant: Int
) : (Bitmap) -> Unit {
    override fun invoke(bitmap: Bitmap) {
        // The cache and flag are set before the callback runs, so the callback sees this bitmap on
        // the fragment.
        fragment.bitmapCache = bitmap
        fragment.backHandled = false
        callback(bitmap)
    }
}
