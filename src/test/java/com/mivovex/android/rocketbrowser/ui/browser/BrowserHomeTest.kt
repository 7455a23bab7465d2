/*
 * Runs the browser home screen end to end under Robolectric: hot-search marquees and lists, the
 * shortcut grid with its paging dots, the collect button, recent records, the scanner result and
 * back navigation. The helpers find views by structure. web takes the coordinator layout's first
 * child as the WebView, grid finds the shortcut RecyclerView, and clickEntry lays the grid out
 * before searching its cells. After each action the tests drain the main looper with idle or
 * idleUntil and only then assert on views, intents, toasts and stores.
 */
package com.mivovex.android.rocketbrowser.ui.browser

import android.app.Activity
import android.content.Intent
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import app.browser.jobs.RecentNames
import app.privacy.DispatchLambda
import androidx.lifecycle.ViewModel
import androidx.recyclerview.widget.RecyclerView
import com.cshzm.browser.R
import com.google.gson.Gson
import com.mivovex.android.rocketbrowser.hotSearchServer
import com.mivovex.android.rocketbrowser.home
import com.mivovex.android.rocketbrowser.idle
import com.mivovex.android.rocketbrowser.idleUntil
import com.mivovex.android.rocketbrowser.startBrowser
import com.mivovex.android.rocketbrowser.ui.browser.adapter.HomeRecentHistoryAdapter
import com.mivovex.android.rocketbrowser.ui.browser.adapter.OpenEntryClickListener
import com.mivovex.android.rocketbrowser.ui.browser.viewmodel.BrowserTabViewModel
import com.mivovex.android.rocketbrowser.ui.favorites.FavoritesActivity
import com.mivovex.android.rocketbrowser.ui.shortcut.ShortCutActivity
import favorite.FavoriteStore
import history.HistoryItem
import home.LinkRecordItem
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import q1.ShortCutEntry
import q1.ShortCutEntryRepository
import scanner.ScanActivity
import store.KeyValueStore

@RunWith(RobolectricTestRunner::class)
class BrowserHomeTest {
    private val url = "https://example.com/page"

    /**
     * The WebView must be the coordinator layout's first child, or the cast throws.
     */
    private fun BrowserActivity.web() = findViewById<ViewGroup>(R.id.coordinator_layout).getChildAt(0) as WebView

    /**
     * Every child must be a TextView, or the cast throws.
     */
    private fun ViewGroup.texts() = (0 until childCount).map { (getChildAt(it) as TextView).text.toString() }

    private fun BrowserActivity.grid() = findViewById<RecyclerView>(R.id.shortcut_recycler)

    private fun BrowserActivity.clickEntry(name: String) {
        val grid = grid()
        // A RecyclerView creates no cells until it is measured and laid out. Zero specs and a 1000
        // by 2000 layout give it cells, then the first cell whose text equals name is clicked, and
        // first throws if there is none.
        grid.measure(0, 0)
        grid.layout(0, 0, 1000, 2000)
        (0 until grid.childCount).map { grid.getChildAt(it) as TextView }.first { it.text == name }.performClick()
        idle()
    }

    @Test
    fun homeShowsTheHotSearchSourcesTheGridAndNoAd() {
        // hotSearchServer must be set up before the browser starts, because the marquee texts and
        // the six hot items below are what it serves.
        hotSearchServer()
        val activity = startBrowser()
        val marquees = listOf(R.id.marquee_view1, R.id.marquee_view2, R.id.marquee_view3).map { activity.findViewById<ViewGroup>(it) }
        idleUntil { marquees.all { it.childCount > 0 } }
        assertEquals(listOf("4-1", "5-1", "1-1"), marquees.map { it.texts().first() })
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.text_search).visibility)
        val hotGrid = activity.findViewById<ViewGroup>(R.id.hot_search).findViewById<RecyclerView>(R.id.recyclerView)
        idleUntil { hotGrid.adapter!!.itemCount > 0 }
        assertEquals(6, hotGrid.adapter!!.itemCount)

        val grid = activity.grid()
        // One grid row is 84 dp in pixels, and with the default entries the grid is exactly one
        // row tall.
        val rowHeight = (84 * activity.resources.displayMetrics.density).toInt()
        assertEquals(rowHeight, grid.layoutParams.height)
        val repository = GlobalContext.get().get<ShortCutEntryRepository>()
        (1..3).forEach { repository.addEntry(ShortCutEntry("站点$it", "https://site$it.example/")) }
        idle()
        assertEquals(2 * rowHeight, grid.layoutParams.height)
        assertEquals(1, activity.findViewById<ViewGroup>(R.id.dot_indicator).childCount)
        // An empty feed ad container shows that no ad was inserted into the home.
        assertEquals(0, activity.findViewById<ViewGroup>(R.id.feed_ad_container).childCount)
    }

    @Test
    fun hotSearchItemsSearchAndSourcesOpenTheirLists() {
        hotSearchServer()
        val activity = startBrowser()
        val marquee = activity.findViewById<ViewGroup>(R.id.marquee_view2)
        idleUntil { marquee.childCount > 0 }
        // Tapping a marquee item fires an RBSearch intent whose query extra is that item's text.
        marquee.getChildAt(0).performClick()
        val search = shadowOf(activity).nextStartedActivity
        assertEquals("RBSearch", search.action)
        assertEquals("5-1", search.getStringExtra("query"))

        // The third source button adds a HotSearchFragment on top with its own title, and back
        // removes it again.
        activity.findViewById<View>(R.id.text_source3).performClick()
        idle()
        val list = activity.supportFragmentManager.fragments.last() as HotSearchFragment
        assertEquals("微博热搜", list.requireView().findViewById<TextView>(R.id.title_stv).text)
        activity.onBackPressedDispatcher.onBackPressed()
        idle()
        assertTrue(activity.supportFragmentManager.fragments.none { it is HotSearchFragment })
    }

    @Test
    fun aLoadedPageShowsTheWebPanelAndBackStepsOut() {
        // Launching with an ACTION_VIEW intent loads its url straight into the WebView and shows
        // the web panel.
        val activity = startBrowser(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        val web = activity.web()
        assertEquals(url, shadowOf(web).lastLoadedUrl)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.coordinator_layout).visibility)
        assertEquals(View.INVISIBLE, activity.findViewById<View>(R.id.btn_collect).visibility)
        // tabFlow pairs the copy-url label with the url of the current page.
        assertEquals("复制当前网址" to url, (activity.getViewModel<ViewModel>() as BrowserTabViewModel).tabFlow.value)

        // btn_action reloads the current page exactly once.
        activity.findViewById<View>(R.id.btn_action).performClick()
        assertEquals(1, shadowOf(web).reloadInvocations)

        // With two history entries, the first back goes back inside the WebView. The second hides
        // the web panel and returns to the home title, and the third finishes the activity.
        shadowOf(web).pushEntryToHistory(url)
        shadowOf(web).pushEntryToHistory("https://example.com/next")
        activity.onBackPressedDispatcher.onBackPressed()
        assertEquals(1, shadowOf(web).goBackInvocations)
        activity.onBackPressedDispatcher.onBackPressed()
        assertEquals(View.GONE, activity.findViewById<View>(R.id.coordinator_layout).visibility)
        assertEquals("首页", activity.home.currentTitle)
        activity.onBackPressedDispatcher.onBackPressed()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun aRecentRecordOpensItsPageInTheBrowser() {
        val activity = startBrowser()
        // The lambda is invoked directly with a record for the url. It must start BrowserActivity
        // with ACTION_VIEW and that url as data.
        DispatchLambda(6, HomeRecentHistoryAdapter(), LinkRecordItem(HistoryItem(url, "页"))).invoke(View(activity))
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(BrowserActivity::class.java.name to Intent.ACTION_VIEW, started.component!!.className to started.action)
        assertEquals(url, started.dataString)
    }

    @Test
    fun theCollectControlFollowsTheFinishedPage() {
        val activity = startBrowser()
        val collect = activity.findViewById<View>(R.id.btn_collect)
        assertEquals(View.INVISIBLE, collect.visibility)
        // A shortcut entry for the url lets the page be opened through the grid, the way a user
        // would.
        GlobalContext.get().get<ShortCutEntryRepository>().addEntry(ShortCutEntry("例子", url))
        idle()
        activity.clickEntry("例子")
        val web = activity.web()
        val copyUrl = (activity.getViewModel<ViewModel>() as BrowserTabViewModel).tabFlow
        // A followed link or a step back finishes a page that loadUrl never saw.
        fun finish(page: String, title: String? = null) {
            // Calls the WebViewClient as the WebView would when a page finishes, and sends any
            // title through the chrome client. Every finished page must make the collect button
            // visible.
            shadowOf(web).webViewClient.onPageFinished(web, page)
            title?.let { shadowOf(web).webChromeClient.onReceivedTitle(web, it) }
            assertEquals(View.VISIBLE, collect.visibility)
        }
        // Each tap drains the looper, then checks the toast the button raised.
        fun tap(toast: String) = collect.performClick().also { idle(); assertEquals(toast, ShadowToast.getTextOfLatestToast()) }
        finish(url, "例子")
        // A page not in FavoriteStore leaves the button unselected. The first tap then stores its
        // url with the title received.
        assertEquals(false, collect.isSelected)
        tap("收藏成功")
        assertEquals(listOf(url to "例子"), FavoriteStore.all().map { it.url to it.title })
        val next = "https://example.com/next"
        finish(next, "下页")
        // A different finished url clears the selection and moves the copy-url pair to that url.
        assertEquals(false to ("复制当前网址" to next), collect.isSelected to copyUrl.value)
        tap("收藏成功")
        // Finishing the first url again selects the button because it is already stored. Tapping
        // then removes it, so only the next page stays a favorite.
        finish(url)
        assertEquals(true, collect.isSelected)
        tap("取消收藏")
        assertEquals(listOf(next to "下页"), FavoriteStore.all().map { it.url to it.title })
        // After a new tab opens, a page finished in the first tab's WebView still shows the
        // button. The copy-url pair follows the active tab, which has no url.
        activity.newTab()
        idle()
        finish(next)
        assertEquals("复制当前网址" to "", copyUrl.value)
        // Back on the first tab, hiding the web panel hides the collect button again.
        activity.tabManager().switchTo(activity.tabManager().tabs.first())
        activity.home.hideWebPanel()
        assertEquals(View.INVISIBLE, collect.visibility)
    }

    @Test
    fun shortcutEntriesOpenTheirTargets() {
        val activity = startBrowser()
        // The built-in entries start FavoritesActivity with index 0 for 收藏 and 1 for 历史, and 添加
        // starts ShortCutActivity.
        activity.clickEntry("收藏")
        assertEquals(0, shadowOf(activity).nextStartedActivity.also { assertEquals(FavoritesActivity::class.java.name, it.component!!.className) }.getIntExtra("index", -1))
        activity.clickEntry("历史")
        assertEquals(1, shadowOf(activity).nextStartedActivity.getIntExtra("index", -1))
        activity.clickEntry("添加")
        assertEquals(ShortCutActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)

        val site = ShortCutEntry("例子", url)
        // For an entry not in the grid, the listener adds it and the grid reaches four cells.
        // Calling it again for the same entry only toasts 已存在.
        OpenEntryClickListener(activity.home, site)(activity.grid())
        idleUntil { activity.grid().adapter!!.itemCount == 4 }
        OpenEntryClickListener(activity.home, site)(activity.grid())
        idleUntil { ShadowToast.getTextOfLatestToast() == "已存在" }
        assertEquals("已存在", ShadowToast.getTextOfLatestToast())
        // RecentlyNames holds a JSON list of names. Opening 例子 loads its page and moves its name
        // to the front, so the list becomes 例子 then 甲.
        KeyValueStore.put("""{"names":["甲","例子"]}""", "RecentlyNames")
        activity.clickEntry("例子")
        assertEquals(url, shadowOf(activity.web()).lastLoadedUrl)
        assertEquals(listOf("例子", "甲"), Gson().fromJson(KeyValueStore.get("", "RecentlyNames") as String, RecentNames::class.java).names)
    }

    @Test
    fun theScannerResultIsLoaded() {
        val activity = startBrowser()
        // Each scan taps btn_scan and answers the ScanActivity request with RESULT_OK and the
        // result extra. It returns what the WebView loaded last.
        fun scanned(result: String): String {
            activity.findViewById<View>(R.id.btn_scan).performClick()
            val scan = shadowOf(activity).nextStartedActivityForResult
            assertEquals(ScanActivity::class.java.name, scan.intent.component!!.className)
            shadowOf(activity).receiveResult(scan.intent, Activity.RESULT_OK, Intent().putExtra(ScanActivity.RESULT, result))
            idle()
            return shadowOf(activity.web()).lastLoadedUrl
        }
        assertEquals(url, scanned(url))
        // A result that is not a url becomes a Baidu search, with the text percent-encoded in the
        // wd parameter.
        assertEquals("https://www.baidu.com/s?wd=%E5%A4%A9%E6%B0%94", scanned("天气"))
    }

    @Test
    fun theShortcutGridMovesAPageAtATimeAndTheDotsFollow() {
        val activity = startBrowser()
        val repository = GlobalContext.get().get<ShortCutEntryRepository>()
        (1..10).forEach { repository.addEntry(ShortCutEntry("站点$it", "https://site$it.example/")) }
        idle()
        val grid = activity.grid()
        val dots = activity.findViewById<ViewGroup>(R.id.dot_indicator)
        // A dot counts as current when its GradientDrawable fill is 0xFF333333.
        fun shown() = (0 until dots.childCount).map { (dots.getChildAt(it).background as GradientDrawable).color!!.defaultColor == 0xFF333333.toInt() }
        fun swipe(dx: Float) {
            val t = SystemClock.uptimeMillis()
            // A down, two moves and an up, 20 ms apart, drag by dx from the grid's horizontal
            // centre. Idling two seconds lets the snap scroll settle.
            listOf(MotionEvent.ACTION_DOWN to 0f, MotionEvent.ACTION_MOVE to dx / 2, MotionEvent.ACTION_MOVE to dx, MotionEvent.ACTION_UP to dx)
                .forEachIndexed { i, (action, x) -> grid.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20L, action, grid.width / 2f + x, 10f, 0)) }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        }
        // Gives the left and top of the cell at a position, and throws if that position has no
        // view laid out.
        val cell = { position: Int -> grid.layoutManager!!.findViewByPosition(position)!!.let { it.left to it.top } }
        assertEquals(listOf(true, false), shown())
        // Position 5 starts the second row at the left edge, so rows hold five cells and a page
        // holds ten.
        assertEquals(0 to grid.height / 2, cell(5))
        // Dragging left by half the width snaps to page two, where position 10 is top-left.
        // Dragging right snaps back to page one.
        swipe(-grid.width / 2f)
        assertEquals(listOf(false, true), shown())
        assertEquals(0 to 0, cell(10))
        swipe(grid.width / 2f)
        assertEquals(listOf(true, false), shown())
        assertEquals(0 to 0, cell(0))
    }
}
