/*
 * Fills the about page. The back and licence buttons go to AboutUsAction kinds 0 and 1. One
 * ExtraInfoLayout lists the app version and the official site with kind 2, and the other lists the
 * ICP number and link with kind 3.
 */
package com.mivovex.android.rocketbrowser.ui.setting

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.browser.handlers.AboutUsAction
import com.cshzm.browser.R
import com.hncj.android.extrainfo.ExtraInfoLayout
import com.hncj.android.extrainfo.ExtraInfoLayout.ExtraInfo
import org.koin.core.context.GlobalContext
import util.ViewUtils

/** About us; the site and ICP links are Koin properties. */
class AboutUsActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_about_us)
        ViewUtils.onClick(findViewById(R.id.about_back), AboutUsAction(this, 0))
        ViewUtils.onClick(findViewById(R.id.about_licence), AboutUsAction(this, 1))
        val site = property("officialSite")
        val version = packageManager.getPackageInfo(packageName, 0).versionName
        findViewById<ExtraInfoLayout>(R.id.about_info).setInfos(
            listOf(ExtraInfo(getString(R.string.about_version), version, null), ExtraInfo(getString(R.string.about_site), site, site)),
            AboutUsAction(this, 2),
        )
        findViewById<ExtraInfoLayout>(R.id.about_record).setInfos(
            listOf(ExtraInfo(getString(R.string.about_icp), property("icpNumber"), property("icpLink"))),
            AboutUsAction(this, 3),
        )
    }

    /**
     * Reads a string property from the global Koin context, which must already be started; a
     * missing key gives null.
     */
    private fun property(key: String) = GlobalContext.get().getProperty<String>(key)
}
