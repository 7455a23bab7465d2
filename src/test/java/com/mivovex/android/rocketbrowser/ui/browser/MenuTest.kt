/*
 * Opens each row of the browser menu through the shared menu and tap helpers. It then checks the
 * effect on the stored settings, the WebView settings, the stores and the activities started.
 * Settings are written asynchronously, so awaitStored polls the SettingsStore flow while idling
 * the main looper. browsing starts the browser and loads a page so that a WebView exists, and web
 * expects exactly one WebView across all tabs.
 */
package com.mivovex.android.rocketbrowser.ui.browser

import android.Manifest.permission
import android.app.AlertDialog
import android.app.Dialog
import android.graphics.drawable.ColorDrawable
import android.webkit.CookieManager
import android.webkit.WebSettings
import android.webkit.WebViewDatabase
import android.widget.ListView
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.core.view.children
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cshzm.browser.R
import com.jaygoo.widget.RangeSeekBar
import com.mivovex.android.rocketbrowser.home
import com.mivovex.android.rocketbrowser.idleUntil
import com.mivovex.android.rocketbrowser.menu
import com.mivovex.android.rocketbrowser.startBrowser
import com.mivovex.android.rocketbrowser.tap
import com.mivovex.android.rocketbrowser.ui.browser.viewmodel.BrowserSettings
import com.mivovex.android.rocketbrowser.ui.explorer.home.ExplorerHomeActivity
import com.mivovex.android.rocketbrowser.ui.favorites.FavoritesActivity
import com.mivovex.android.rocketbrowser.ui.setting.SettingActivity
import favorite.FavoriteItem
import favorite.FavoriteStore
import history.HistoryItem
import history.HistoryStore
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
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
import useragent.UserAgents

@RunWith(RobolectricTestRunner::class)
class MenuTest {
    private val url = "https://example.com/"

    private fun awaitStored(done: (BrowserSettings) -> Boolean) {
        // runBlocking with first() takes the flow's current settings on each poll.
        val stored = { runBlocking { GlobalContext.get().get<SettingsStore>().settings.first() } }
        idleUntil { done(stored()) }
        // Asserting again fails the test here if idleUntil returned before the predicate held.
        assertTrue(done(stored()))
    }

    private fun browsing() = startBrowser().also { it.home.loadUrl(url, false) }

    /**
     * single throws if there is not exactly one WebView.
     */
    private fun BrowserActivity.web() = tabManager().webViews().single()

    @Test
    fun toggleRowFlipsItsSwitchRowsCloseTheMenuAndIncognitoKeepsNoHistory() {
        val a = startBrowser()
        val menu = a.menu("无痕浏览")
        // Tapping the toggle row flips its switch on and leaves the menu open. Tapping a plain row
        // such as 刷新 closes it.
        assertTrue(menu.findViewById<SwitchCompat>(R.id.switch_view).isChecked)
        menu.tap("刷新")
        assertFalse(menu.isShowing)
        awaitStored { it.incognito }
        // onPageFinished is delivered by hand, because the Robolectric WebView does not send it on
        // its own.
        fun visit(page: String) = a.home.loadUrl(page, false).also { shadowOf(a.web()).webViewClient.onPageFinished(a.web(), page) }
        // Opens the 历史 screen through the menu and counts its list rows.
        fun history() = Robolectric.buildActivity(FavoritesActivity::class.java, a.menu("历史").let { shadowOf(a).nextStartedActivity })
            .setup().get().findViewById<ListView>(R.id.favorites_list).adapter.count
        visit("https://a.example/")
        visit("https://b.example/")
        // While incognito is on, neither visit is recorded. After it is turned off, one visit
        // gives one row.
        assertEquals(0, history())
        a.menu("无痕浏览")
        awaitStored { !it.incognito }
        visit(url)
        assertEquals(1, history())
    }

    @Test
    fun rowsOpenFavoritesHistorySettingsAndExit() {
        FavoriteStore.add(FavoriteItem("https://fav.example/", "收藏页", null))
        HistoryStore.add(HistoryItem("https://history.example/", "历史页"))
        val a = startBrowser()
        fun open(row: String) = a.menu(row).let { shadowOf(a).nextStartedActivity }
        fun listed(row: String) = Robolectric.buildActivity(FavoritesActivity::class.java, open(row)).setup().get()
            .findViewById<ListView>(R.id.favorites_list).adapter.getItem(0)
        // Each row reads title, a newline, then url.
        assertEquals("收藏页\nhttps://fav.example/", listed("收藏"))
        assertEquals("历史页\nhttps://history.example/", listed("历史"))
        assertEquals(SettingActivity::class.java.name, open("设置").component!!.className)
        a.menu("退出")
        assertTrue(a.isFinishing)
    }

    @Test
    fun darkModeSheetAppliesTheChoice() {
        val a = browsing()
        val sheet = a.menu("深色模式")
        sheet.tap("强制深色")
        sheet.tap("确定")
        assertFalse(sheet.isShowing)
        awaitStored { it.darkMode == 1 }
        // Storing darkMode 1 also sets FORCE_DARK_ON on the live WebView settings.
        assertEquals(WebSettings.FORCE_DARK_ON, a.web().settings.forceDark)
    }

    @Test
    fun noImageModeIsChosenThenTurnedOff() {
        val a = browsing()
        val dialog = a.menu("无图模式")
        dialog.tap("完全无图")
        dialog.tap("确定")
        awaitStored { it.imageMode == 2 }
        // Mode 2 blocks network images in the WebView.
        assertTrue(a.web().settings.blockNetworkImage)
        a.menu("无图模式")
        // With a mode already on, tapping the row again turns it off with a toast and stores 0.
        assertEquals("已关闭无图模式", ShadowToast.getTextOfLatestToast())
        awaitStored { it.imageMode == 0 }
    }

    @Test
    fun clearCacheClearsTheCheckedData() {
        HistoryStore.add(HistoryItem(url, "页"))
        CookieManager.getInstance().setCookie(url, "a=1")
        val a = startBrowser()
        val sheet = a.menu("清除缓存")
        // The three data rows are ticked, then 确定 clears history, cookies and form data.
        listOf("浏览历史", "Cookie", "表单数据", "确定").forEach { sheet.tap(it) }
        assertTrue(HistoryStore.all().isEmpty())
        assertFalse(CookieManager.getInstance().hasCookies())
        assertTrue(shadowOf(WebViewDatabase.getInstance(a)).wasClearFormDataCalled())
    }

    @Test
    fun userAgentTapAppliesClosesAndShowsTheChoice() {
        val a = browsing()
        // Lays the dialog's window out so the RecyclerView creates rows, then keeps the names of
        // rows whose background is 0xFFDDE8FA.
        fun chosen(dialog: Dialog) = dialog.window!!.decorView.apply { measure(0, 0); layout(0, 0, 1000, 2000) }
            .findViewById<RecyclerView>(R.id.must_recycler_view).children
            .filter { (it.background as? ColorDrawable)?.color == 0xFFDDE8FA.toInt() }
            .map { it.findViewById<TextView>(R.id.engine_name).text.toString() }.toList()
        val dialog = a.menu("UA设置")
        assertEquals(2, (dialog.findViewById<RecyclerView>(R.id.must_recycler_view).layoutManager as GridLayoutManager).spanCount)
        // A user-agent row applies on tap and closes the dialog with no confirm step. iPhone
        // stores uaId 2.
        dialog.tap("iPhone")
        assertFalse(dialog.isShowing)
        awaitStored { it.uaId == 2 }
        // Reopening highlights only iPhone. Choosing 电脑版 stores 1, and the WebView gets
        // UserAgents.value(1).
        a.menu("UA设置").apply { assertEquals(listOf("iPhone"), chosen(this)) }.tap("电脑版")
        awaitStored { it.uaId == 1 }
        assertEquals(UserAgents.value(1), a.web().settings.userAgentString)
        assertEquals(listOf("电脑版"), chosen(a.menu("UA设置")))
    }

    @Test
    fun fontSizeStepsSetTheTextSize() {
        val a = browsing()
        val dialog = a.menu("字体大小")
        // The seek bar starts at 100. A+ raises the stored size and the WebView textZoom by ten,
        // to 110.
        assertEquals(100f, dialog.findViewById<RangeSeekBar>(R.id.seekbar).progress)
        dialog.tap("A+")
        awaitStored { it.fontSize == 110 }
        assertEquals(110, a.web().settings.textZoom)
        assertTrue(shadowOf(dialog).isCancelableOnTouchOutside)
    }

    @Test
    fun fileExplorerExplainsAsksAndOpensWhenGranted() {
        val a = startBrowser()
        // With the media permissions missing, 文件 shows an explanation dialog and requests the
        // three READ_MEDIA permissions with code 27.
        a.menu("文件")
        val explanation = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals("媒体文件权限", shadowOf(explanation).title)
        val request = shadowOf(a).lastRequestedPermission
        assertEquals(27, request.requestCode)
        assertEquals(listOf(permission.READ_MEDIA_AUDIO, permission.READ_MEDIA_IMAGES, permission.READ_MEDIA_VIDEO), request.requestedPermissions.toList())
        // IntArray(3) is three zeros, which is PERMISSION_GRANTED for each. This result closes the
        // explanation and starts ExplorerHomeActivity.
        shadowOf(a.application).grantPermissions(*request.requestedPermissions)
        a.onRequestPermissionsResult(27, request.requestedPermissions, IntArray(3))
        assertFalse(explanation.isShowing)
        assertEquals(ExplorerHomeActivity::class.java.name, shadowOf(a).nextStartedActivity.component!!.className)
    }

    @Test
    fun tabSwitcherOpensSwitchesAndClosesTabs() {
        val a = browsing()
        val first = a.home
        // Opens the tab switcher from 窗口 and returns the view of the fragment added last.
        fun switcher() = a.menu("窗口").let { a.supportFragmentManager.fragments.last().requireView() }
        fun tapTab(index: Int, close: Boolean) = switcher().run {
            tap("切换视图")
            // After switching to list view, the root is laid out so the tab list has child views
            // to click.
            layout(0, 0, 1000, 2000)
            val item = findViewById<RecyclerView>(R.id.tab_list).getChildAt(index)
            (if (close) item.findViewById(R.id.tab_close) else item).performClick()
        }
        switcher().tap("新建窗口")
        // A new tab stores the first tab's bitmapCache object itself as that tab's preview.
        assertSame(a.tabManager().tabs[0].preview!!, first.bitmapCache)
        assertEquals(2, a.tabManager().tabs.size)
        tapTab(0, false)
        // Tapping the first tab makes its home current again, and closing the second tab leaves
        // one.
        assertSame(first, a.home)
        tapTab(1, true)
        assertEquals(1, a.tabManager().tabs.size)
        a.onBackPressedDispatcher.onBackPressed()
        a.menu("刷新")
        // After back, 刷新 reloads the single remaining WebView once.
        assertEquals(1, shadowOf(a.web()).reloadInvocations)
    }
}
