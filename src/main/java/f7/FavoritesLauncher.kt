/*
 * Starts FavoritesActivity with the tab index in the "index" extra.
 */
package f7

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.mivovex.android.rocketbrowser.ui.favorites.FavoritesActivity

/** Opens the favorites screen on a tab: 0 favorites, 1 history. */
object FavoritesLauncher {
    @JvmStatic
    fun start(index: Int, context: Context) {
        val intent = Intent(context, FavoritesActivity::class.java).putExtra("index", index)
        // Android needs FLAG_ACTIVITY_NEW_TASK to start an activity from a context that is not an
        // Activity, such as an application or service context.
        if (context !is Activity) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        context.startActivity(intent)
    }
}
