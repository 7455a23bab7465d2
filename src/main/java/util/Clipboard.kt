/*
 * Reaches the clipboard through the Context registered in Koin, so Koin must already be started.
 */
package util

import android.content.ClipboardManager
import android.content.Context
import org.koin.core.context.GlobalContext

object Clipboard {
    /** The clipboard service of the application. */
    @JvmStatic
    fun manager() = GlobalContext.get().get<Context>().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
}
