/*
 * Robolectric tests for the shortcut picker. openShortCuts taps the "添加" cell of the home grid and
 * builds ShortCutActivity from the intent it started. Tab clicks swap the fragment in
 * shortcut_container. add taps a row's add button and waits for a given toast. Results are read
 * back through ShortCutEntryRepository, whose names in these tests list "收藏" and "历史" before the
 * added entries.
 */
package com.mivovex.android.rocketbrowser.ui.shortcut

import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.cshzm.browser.R
import com.mivovex.android.rocketbrowser.idle
import com.mivovex.android.rocketbrowser.idleUntil
import com.mivovex.android.rocketbrowser.startBrowser
import com.mivovex.android.rocketbrowser.ui.browser.BrowserActivity
import favorite.FavoriteItem
import favorite.FavoriteStore
import history.HistoryStore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowToast
import q1.ShortCutEntryRepository

@RunWith(RobolectricTestRunner::class)
class ShortCutTest {
    /**
     * Measuring and laying out at 1000×2000 makes the list bind rows. Only attached children are
     * returned, not every adapter item.
     */
    private fun RecyclerView.rows(): List<View> {
        measure(0, 0)
        layout(0, 0, 1000, 2000)
        return (0 until childCount).map { getChildAt(it) }
    }

    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()

    private fun BrowserActivity.openShortCuts(): ShortCutActivity {
        // Home grid cells are TextViews, and the first one reading "添加" opens the picker.
        findViewById<RecyclerView>(R.id.shortcut_recycler).rows().map { it as TextView }.first { it.text == "添加" }.performClick()
        return Robolectric.buildActivity(ShortCutActivity::class.java, shadowOf(this).nextStartedActivity).setup().get().also { idle() }
    }

    private fun ShortCutActivity.page() = supportFragmentManager.findFragmentById(R.id.shortcut_container)!!

    /**
     * Returns the first recycler_view in the page's view tree: favourites or history rows, or link
     * search results.
     */
    private fun ShortCutActivity.list() = page().requireView().findViewById<RecyclerView>(R.id.recycler_view)

    private fun ShortCutActivity.itemPage() = page().requireView().findViewById<ViewGroup>(R.id.item_page).findViewById<RecyclerView>(R.id.recycler_view)

    private fun ShortCutActivity.tab(id: Int) = findViewById<View>(id).performClick().also { idle() }

    /**
     * Waits until the latest toast equals the expected one, then resets toasts so that the next
     * add cannot match a stale message.
     */
    private fun add(row: View, toast: String) {
        row.findViewById<View>(R.id.btn_add).performClick()
        idleUntil { ShadowToast.getTextOfLatestToast() == toast }
        assertEquals(toast, ShadowToast.getTextOfLatestToast())
        ShadowToast.reset()
    }

    /**
     * A new repository is made on each access, and its entries' current value is read.
     */
    private val names get() = ShortCutEntryRepository().entries.value.map { it.name }

    @Test
    fun theAddEntryOpensThePagesAndCloseFinishes() {
        val shortcuts = startBrowser().openShortCuts()
        assertTrue(shortcuts.page() is FavoritesShortCutFragment)
        shortcuts.tab(R.id.tab_history)
        assertTrue(shortcuts.page() is HistoryShortCutFragment)
        shortcuts.tab(R.id.tab_links)
        assertTrue(shortcuts.page() is LinkShortCutNewFragment)
        shortcuts.tab(R.id.btn_close)
        assertTrue(shortcuts.isFinishing)
    }

    @Test
    fun aFavoriteIsAddedOnceAndCounted() {
        FavoriteStore.add(FavoriteItem("https://f.example/", "F", null))
        val shortcuts = startBrowser().openShortCuts()
        val row = shortcuts.list().rows().single()
        assertEquals("F", row.text(R.id.link_name))
        add(row, "添加成功")
        assertEquals(1, (shortcuts.page() as FavoritesShortCutFragment).viewModel.value.favoriteAddedCount.value)
        add(row, "添加失败")
        assertTrue(ShadowLog.getLogsForTag("RocketBrowser").any { it.msg == "error , 已存在" })
        assertEquals(listOf("收藏", "历史", "F"), names)
    }

    @Test
    fun aFinishedPageIsKeptInTheHistoryAndAdded() {
        val url = "https://h.example/"
        val browser = startBrowser(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        val web = browser.findViewById<ViewGroup>(R.id.coordinator_layout).getChildAt(0) as WebView
        shadowOf(web).webViewClient.onPageFinished(web, url)
        assertEquals(url, HistoryStore.all().single().url)
        val shortcuts = browser.openShortCuts()
        shortcuts.tab(R.id.tab_history)
        add(shortcuts.list().rows().single().also { assertEquals(url, it.text(R.id.link_name)) }, "添加成功")
        assertEquals(1, (shortcuts.page() as HistoryShortCutFragment).viewModel.value.historyAddedCount.value)
    }

    @Test
    fun linksAreSearchedAddedAndMarked() {
        val shortcuts = startBrowser().openShortCuts()
        shortcuts.tab(R.id.tab_links)
        val links = shortcuts.page().requireView()
        val items = shortcuts.itemPage()
        assertEquals(listOf("添加"), items.rows().map { it.text(R.id.btn_add) }.distinct())
        val search = links.findViewById<EditText>(R.id.search_input)
        search.setText("百度")
        assertEquals(View.GONE, links.findViewById<View>(R.id.item_page).visibility)
        val results = shortcuts.list()
        add(results.rows().single(), "添加成功")
        assertTrue(results.rows().single().findViewById<View>(R.id.btn_add).isSelected)
        add(results.rows().single(), "添加失败")
        search.setText("")
        assertEquals("已添加", items.rows()[0].text(R.id.btn_add))
        add(items.rows()[1], "添加成功")
        assertEquals("已添加", items.rows()[1].text(R.id.btn_add))
        assertEquals(listOf("收藏", "历史", "百度", "新浪"), names)
    }

    @Test
    fun addedEntriesShowOnTheHomeAndAreKept() {
        val browser = startBrowser()
        val shortcuts = browser.openShortCuts()
        shortcuts.tab(R.id.tab_links)
        add(shortcuts.itemPage().rows()[2], "添加成功")
        shortcuts.finish()
        idle()
        val grid = browser.findViewById<RecyclerView>(R.id.shortcut_recycler).rows().map { (it as TextView).text }
        assertEquals(listOf("收藏", "历史", "网易", "添加"), grid)
        assertEquals(listOf("收藏", "历史", "网易"), names)
    }
}
