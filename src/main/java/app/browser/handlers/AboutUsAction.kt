/*
 * Turns one about-us screen callback into an action chosen by mode. Modes 0 and 1 close the
 * activity. Every other mode opens the tapped info item's link in the browser.
 */
package app.browser.handlers

import android.view.View
import com.mivovex.android.rocketbrowser.ui.setting.AboutUsActivity
import com.hncj.android.extrainfo.ExtraInfoLayout.ExtraInfo
import app.web.BrowserLauncher

class AboutUsAction(
    private val activity: AboutUsActivity,
    private val mode: Int,
) : (Any?) -> Any {

    override operator fun invoke(arg: Any?): Any {
        when (mode) {
            // The casts throw ClassCastException on the wrong type, so callers must pass a View
            // for modes 0 and 1 and an ExtraInfo otherwise.
            0 -> onContentClick(arg as View)
            1 -> onLicenceClick(arg as View)
            else -> onInfoClick(arg as ExtraInfo)
        }
        return Unit
    }

    private fun onContentClick(v: View) {
        activity.finish()
    }

    private fun onLicenceClick(v: View) {
        activity.finish()
    }

    private fun onInfoClick(it: ExtraInfo) {
        when (mode) {
            // Mode 2 opens the link with a null title, and other modes pass a fixed title; a null
            // link does nothing.
            2 -> it.link?.let {
                BrowserLauncher.openWebPage(activity, it, null)
            }
            else -> it.link?.let {
                BrowserLauncher.openWebPage(activity, it, "ICP/IP地址/域名信息备案")
            }
        }
    }
}
