/*
 * Gives QMUI's default skin manager for the context to static callers.
 */
package theme

import android.content.Context
import com.qmuiteam.qmui.skin.QMUISkinManager

object ThemeUtils {
    fun skinManager(context: Context): QMUISkinManager = QMUISkinManager.defaultInstance(context)
}
