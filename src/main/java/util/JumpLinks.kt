package util

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import com.mivovex.android.rocketbrowser.ui.browser.BrowserActivity

object JumpLinks {
    /** Opens an ad's jump link in the browser; every jump type is a web link here. */
    @JvmStatic
    fun open(context: Context, jumpType: String, jumpUrl: String) {
        val intent = Intent(context, BrowserActivity::class.java)
            .setAction(Intent.ACTION_VIEW)
            .setData(Uri.parse(jumpUrl))
        if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }
}
