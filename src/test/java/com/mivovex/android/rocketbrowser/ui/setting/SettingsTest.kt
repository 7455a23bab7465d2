/*
 * Robolectric tests for the settings pages. settingPage starts the browser and opens
 * SettingActivity, and open clicks a row, checks the class of the started intent and builds that
 * activity from it. Choices made in bottom sheets are checked in the SettingsStore flow, whose
 * first value is read in runBlocking. Writes land after the click, so awaitStored runs the looper
 * until the value appears. sheetRow lays out the latest dialog so that its rows can be found by
 * their text.
 */
package com.mivovex.android.rocketbrowser.ui.setting

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.ImageView
import android.widget.TextView
import com.cshzm.browser.R
import com.mivovex.android.rocketbrowser.dialog.FontSizeBottomSheet
import com.mivovex.android.rocketbrowser.idle
import com.mivovex.android.rocketbrowser.idleUntil
import com.mivovex.android.rocketbrowser.startBrowser
import com.mivovex.android.rocketbrowser.ui.browser.viewmodel.BrowserSettings
import com.mivovex.android.rocketbrowser.ui.web.WebPageActivity
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import settings.SettingsStore

@RunWith(RobolectricTestRunner::class)
class SettingsTest {
    /**
     * Looked up in Koin on each access, so it is the instance of the app that the current test
     * started.
     */
    private val store get() = GlobalContext.get().get<SettingsStore>()

    private fun stored() = runBlocking { store.settings.first() }

    /**
     * The final assertion makes the test fail on the predicate itself if idleUntil returns without
     * it holding.
     */
    private fun awaitStored(done: (BrowserSettings) -> Boolean) {
        idleUntil { done(stored()) }
        assertTrue(done(stored()))
    }

    private fun property(key: String) = GlobalContext.get().getProperty<String>(key)

    private fun settingPage(): SettingActivity {
        val intent = Intent(startBrowser().applicationContext, SettingActivity::class.java)
        return Robolectric.buildActivity(SettingActivity::class.java, intent).setup().get()
    }

    private fun Activity.click(id: Int) = findViewById<View>(id).performClick()

    /**
     * nextStartedActivity consumes the intent. The class name check fails before building if the
     * click started a different activity or none.
     */
    private inline fun <reified T : Activity> Activity.open(id: Int): T {
        click(id)
        val intent = shadowOf(this).nextStartedActivity
        assertEquals(T::class.java.name, intent.component!!.className)
        return Robolectric.buildActivity(T::class.java, intent).setup().get()
    }

    /**
     * The decor view gets a 1000×2000 layout before the search. findViewsWithText matches
     * substrings, and the label's parent is returned as the row. An empty result throws on [0].
     */
    private fun sheetRow(text: String): ViewGroup {
        val root = ShadowDialog.getLatestDialog().window!!.decorView
        root.measure(0, 0)
        root.layout(0, 0, 1000, 2000)
        return arrayListOf<View>().also { root.findViewsWithText(it, text, View.FIND_VIEWS_WITH_TEXT) }[0].parent as ViewGroup
    }

    /**
     * A row counts as checked when any direct ImageView child is visible.
     */
    private fun ViewGroup.marked() = (0 until childCount).any { getChildAt(it) is ImageView && getChildAt(it).visibility == View.VISIBLE }

    /**
     * The agreement and privacy rows open WebPageActivity with a fixed title and the URL from the
     * matching Koin property. "跟随系统" stores darkMode 2, "电脑版" shows a toast and stores uaId 1, and
     * back finishes the page.
     */
    @Test
    fun settingsPageOpensPagesAndAppliesChoices() {
        val page = settingPage()
        for ((id, title, key) in listOf(Triple(R.id.setting_agreement, "用户协议", "userAgreementUrl"), Triple(R.id.setting_privacy, "隐私政策", "privacyPolicyUrl"))) {
            val web = page.open<WebPageActivity>(id)
            assertEquals(title, web.findViewById<TextView>(R.id.web_title).text.toString())
            assertEquals(property(key), shadowOf(web.findViewById<WebView>(R.id.web_view)).lastLoadedUrl)
        }
        page.click(R.id.setting_dark_mode)
        sheetRow("跟随系统").performClick()
        awaitStored { it.darkMode == 2 }
        page.click(R.id.setting_ua)
        sheetRow("电脑版").performClick()
        assertEquals("UA已切换到【电脑版】", ShadowToast.getTextOfLatestToast())
        awaitStored { it.uaId == 1 }
        page.click(R.id.setting_back)
        assertTrue(page.isFinishing)
    }

    @Test
    fun fontSizeIsSavedAndReadBack() {
        val screen = settingPage().open<BrowserSettingActivity>(R.id.setting_browser)
        // Each call clicks the row again, so it reads the seek bar of a freshly shown sheet.
        fun seekBar() = screen.binding.fontSizeRow.performClick().let { (ShadowDialog.getLatestDialog() as FontSizeBottomSheet).binding.seekBar }
        val seekBar = seekBar()
        assertEquals(100, seekBar.progress)
        shadowOf(seekBar).onSeekBarChangeListener.onProgressChanged(seekBar, 120, true)
        awaitStored { it.fontSize == 120 }
        assertEquals("字体大小 120%", screen.binding.fontSizeRow.text.toString())
        // A new sheet reads back 120, so the value goes through the store, not the old dialog.
        assertEquals(120, seekBar().progress)
    }

    @Test
    fun userAgentSheetChecksTheCurrentOneAndApplies() {
        val screen = settingPage().open<BrowserSettingActivity>(R.id.setting_browser)
        screen.binding.uaRow.performClick()
        assertEquals(listOf(true, false), listOf("默认", "iPhone").map { sheetRow(it).marked() })
        sheetRow("iPhone").performClick()
        assertEquals("UA已切换到【iPhone】", ShadowToast.getTextOfLatestToast())
        awaitStored { it.uaId == 2 }
        screen.binding.uaRow.performClick()
        val sheet = ShadowDialog.getLatestDialog()
        assertTrue(sheetRow("iPhone").marked())
        sheet.findViewById<View>(R.id.btn_cancel).performClick()
        idle()
        assertFalse(sheet.isShowing)
    }

    @Test
    fun incognitoSwitchIsSavedAndFollowsTheStore() {
        val page = settingPage()
        val screen = page.open<BrowserSettingActivity>(R.id.setting_browser)
        assertFalse(screen.binding.switchView.isChecked)
        screen.binding.switchRow.performClick()
        assertTrue(screen.binding.switchView.isChecked)
        awaitStored { it.incognito }
        assertTrue(page.open<BrowserSettingActivity>(R.id.setting_browser).binding.switchView.isChecked)
        runBlocking { store.put(SettingsStore.INCOGNITO, false) }
        idleUntil { !screen.binding.switchView.isChecked }
        assertFalse(screen.binding.switchView.isChecked)
    }

    @Test
    fun feedbackClosesOnBackAndAfterSubmit() {
        val page = settingPage()
        for (id in listOf(R.id.feedback_back, R.id.feedback_submit)) {
            val feedback = page.open<FeedbackActivity>(R.id.setting_feedback)
            feedback.click(id)
            assertTrue(feedback.isFinishing)
        }
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun aboutUsClosesAndOpensInfoLinks() {
        val page = settingPage()
        for (id in listOf(R.id.about_back, R.id.about_licence)) {
            val about = page.open<AboutUsActivity>(R.id.setting_about)
            about.click(id)
            assertTrue(about.isFinishing)
        }
        val about = page.open<AboutUsActivity>(R.id.setting_about)
        // Clicks a child row of the group and returns the intent it started, or null when nothing
        // started.
        fun tap(id: Int, row: Int) = about.findViewById<ViewGroup>(id).getChildAt(row).performClick().let { shadowOf(about).nextStartedActivity }
        assertNull(tap(R.id.about_info, 0))
        val site = tap(R.id.about_info, 1)
        // The second info row opens the official site URL from Koin with no title extra.
        assertEquals(property("officialSite"), site.getStringExtra("url"))
        assertNull(site.getStringExtra("title"))
        assertEquals("ICP/IP地址/域名信息备案", tap(R.id.about_record, 0).getStringExtra("title"))
    }
}
