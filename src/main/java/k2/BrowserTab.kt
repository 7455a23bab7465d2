package k2

import android.graphics.Bitmap

/** An open tab: its fragment's tag, and the title and snapshot shown in the tab switcher. */
class BrowserTab(val tag: String) {
    var title: String? = null
    var preview: Bitmap? = null
}
