/*
 * Robolectric tests that drive the browser's search screen through its views. Each test starts a
 * BrowserActivity with startBrowser and opens the SearchFragment by clicking the bar or a control.
 * It then types or taps rows found by their exact visible text. It checks the intent that was
 * started, the "SearchHistory" value in KeyValueStore, or the page that a second BrowserActivity
 * built from that intent loads. Most helpers run idle() so that work posted to the main looper is
 * done before assertions read views. Tests that need network set Koin properties or a
 * MockWebServer before the browser starts.
 */
package com.mivovex.android.rocketbrowser.ui.search

import android.content.ClipData
import android.content.ClipboardManager
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH
import android.webkit.WebView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.cshzm.browser.R
import com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_HIDDEN
import com.mivovex.android.rocketbrowser.home
import com.mivovex.android.rocketbrowser.hotSearchServer
import com.mivovex.android.rocketbrowser.idle
import com.mivovex.android.rocketbrowser.idleUntil
import com.mivovex.android.rocketbrowser.startBrowser
import com.mivovex.android.rocketbrowser.ui.browser.BrowserActivity
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet
import java.time.Duration
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import search.ui.SearchClearAction
import store.KeyValueStore

@RunWith(RobolectricTestRunner::class)
class SearchTest {
    private val url = "https://example.com/"

    /**
     * Puts the keyword in the bar, clicks the given control (the bar itself by default) and drains
     * the looper. It returns the newest fragment, so the click must have added a SearchFragment on
     * top, or the cast fails.
     */
    private fun BrowserActivity.open(keyword: String = "", control: Int = R.id.text_search): SearchFragment {
        findViewById<TextView>(R.id.text_search).text = keyword
        findViewById<View>(control).performClick()
        idle()
        return supportFragmentManager.fragments.last() as SearchFragment
    }

    private fun BrowserActivity.leave() = onBackPressedDispatcher.onBackPressed().also { idle() }

    /**
     * Robolectric's nextStartedActivity removes the intent it returns, so each call reports a
     * newer start. It gives null when nothing was started.
     */
    private fun BrowserActivity.searched() = shadowOf(this).nextStartedActivity?.getStringExtra("query")

    private fun BrowserActivity.shown() = supportFragmentManager.fragments.any { it is SearchFragment }

    /**
     * findViewsWithText matches substrings, so the first view whose whole text equals the label is
     * kept. The loop then climbs parents to the first view with a click listener, so a tap hits
     * the row rather than its label.
     */
    private fun row(list: View, text: String): View? {
        idle()
        var v = ArrayList<View>().apply { list.findViewsWithText(this, text, View.FIND_VIEWS_WITH_TEXT) }
            .firstOrNull { (it as TextView).text.toString() == text } ?: return null
        while (!v.hasOnClickListeners()) v = v.parent as View
        return v
    }

    private fun SearchFragment.row(text: String) = row(requireView(), text)

    /**
     * The !! makes a missing row fail the test at once.
     */
    private fun SearchFragment.tap(text: String) = row(text)!!.performClick().also { idle() }

    private val SearchFragment.box get() = binding.editSearch

    /**
     * Advances the main looper clock by 500 ms, which runs tasks posted with a delay that idle()
     * alone leaves queued.
     */
    private fun later() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))

    /**
     * Reads the stored history with "[]" as the default, so tests compare it as JSON array text.
     */
    private fun kept() = KeyValueStore.get("[]", "SearchHistory")

    private fun clip(text: String) = RuntimeEnvironment.getApplication().getSystemService(ClipboardManager::class.java)
        .setPrimaryClip(ClipData.newPlainText("", text))

    /** The page that the started RBSearch intent loads. */
    private fun BrowserActivity.loaded(): String {
        // Building the new activity consumes the started intent. single() requires exactly one web
        // view in its tab manager.
        val next = Robolectric.buildActivity(BrowserActivity::class.java, shadowOf(this).nextStartedActivity).setup().get()
        idle()
        return shadowOf(next.tabManager().webViews().single()).lastLoadedUrl
    }

    /**
     * Text from the bar is copied into the box, and a non-empty box shows the cancel icon and
     * "搜索". Clearing the box turns the button into "取消" and hides the refresh button.
     */
    @Test
    fun opensWithTheBarsText() {
        val f = startBrowser().open("猫")
        assertEquals("猫", f.box.text.toString())
        assertEquals(R.drawable.icon_search_cancel, shadowOf(f.binding.btnRefresh.drawable).createdFromResId)
        assertEquals("搜索", f.binding.btnSearch.text)
        f.box.setText("")
        assertEquals("取消" to View.GONE, f.binding.btnSearch.text to f.binding.btnRefresh.visibility)
    }

    @Test
    fun submits() {
        val a = startBrowser()
        val f = a.open(control = R.id.btn_search)
        f.box.setText("猫")
        f.tap("搜索")
        val search = shadowOf(a).nextStartedActivity
        // The RBSearch intent carries the query and RBClearHistory set to true.
        assertEquals(listOf("RBSearch", "猫", true), listOf(search.action, search.getStringExtra("query"), search.extras!!["RBClearHistory"]))
        f.box.setText("  ")
        f.box.onEditorAction(IME_ACTION_SEARCH)
        // Input of only spaces is emptied and starts nothing.
        assertEquals("" to null, f.box.text.toString() to a.searched())
        f.tap("取消")
        assertEquals(false, a.shown())
        a.open().tap("返回")
        assertEquals(false, a.shown())
        a.home.loadUrl(url, false)
        a.open("狗").box.onEditorAction(IME_ACTION_SEARCH)
        // After both searches, only "猫" is in the stored history.
        assertEquals("狗" to "[\"猫\"]", a.searched() to kept())
    }

    @Test
    fun history() {
        // Seeds 30 entries as ["词1","词2",…,"词30"]. "词30" stays hidden until "展开" is tapped.
        KeyValueStore.put((1..30).joinToString(",", "[", "]") { "\"词$it\"" }, "SearchHistory")
        val f = startBrowser().open()
        later()
        assertNull(f.row("词30"))
        f.tap("展开")
        later()
        assertEquals(true, f.row("收起") != null && f.row("词30") != null)
        val delete = f.requireView().findViewById<View>(R.id.iv_delete)
        // The delete icon puts rows in edit mode with close buttons. Closing "词1" removes it from
        // the store, so the stored text then starts with "词2".
        delete.performClick()
        f.row("词1")!!.findViewById<View>(R.id.btn_close).performClick()
        idle()
        assertEquals(true, kept().toString().startsWith("[\"词2\""))
        f.tap("完成")
        assertEquals(View.GONE, f.row("词2")!!.findViewById<View>(R.id.btn_close).visibility)
        delete.performClick()
        f.tap("全部删除")
        // "完成" hides the close buttons, and "全部删除" empties the store.
        assertEquals("[]", kept())
    }

    @Test
    fun suggestions() {
        // The server answers one request with a single suggestion. The property is set before
        // startBrowser.
        val server = MockWebServer().apply { enqueue(MockResponse().setBody("""[{"id":1,"text":"猫咪"}]""")) }
        GlobalContext.get().setProperty("suggestionApi", server.url("/").toString())
        val a = startBrowser()
        val f = a.open()
        f.box.setText("猫")
        // The suggestion arrives after an HTTP round trip, so the looper is run until the row
        // appears.
        idleUntil { f.row("猫咪") != null }
        f.tap("猫咪")
        // The keyword is sent URL-encoded as UTF-8: "猫" becomes %E7%8C%AB.
        assertEquals("/suggest?wd=%E7%8C%AB" to "猫咪", server.takeRequest().path to a.searched())
    }

    @Test
    fun clipboardAndCurrentUrl() {
        val clipboard = RuntimeEnvironment.getApplication().getSystemService(ClipboardManager::class.java)
        clipboard.setPrimaryClip(ClipData.newPlainText("", "hello"))
        val a = startBrowser()
        assertNull(a.open().row("hello"))
        a.leave()
        clipboard.setPrimaryClip(ClipData.newPlainText("", url))
        a.open().tap(url)
        assertEquals(url, a.searched())
        a.leave()
        a.home.loadUrl("${url}page", false)
        a.open().tap("复制")
        assertEquals("${url}page", clipboard.primaryClip!!.getItemAt(0).text)
    }

    @Test
    fun engines() {
        GlobalContext.get().setProperty("channel", "004")
        KeyValueStore.put(1, "searchEngine")
        val a = startBrowser()
        val f = a.open()
        f.tap("百度")
        val list = ShadowDialog.getLatestDialog().findViewById<ViewGroup>(R.id.must_recycler_view)
        row(list, "百度")!!.performClick()
        // The engine dialog's list has one child, and choosing a row sets isChangedEngine.
        assertEquals(1 to true, list.childCount to KeyValueStore.get(false, "isChangedEngine"))
        f.onEngineSelected(QMUIBottomSheet(a), f.requireView(), 0, "1")
        val sheet = QMUIBottomSheet(a)
        f.onEngineSelected(sheet, f.requireView(), 0, "CustomEngine")
        // Selecting "CustomEngine" hides the sheet passed in.
        assertEquals(STATE_HIDDEN, sheet.behavior.state)
        a.leave()
        assertEquals("必应", a.open().binding.imageSearchEngine.text)
    }

    @Test
    fun customEnginePage() {
        val a = Robolectric.setupActivity(CustomSearchEngineActivity::class.java)
        a.findViewById<View>(R.id.btn_add).performClick()
        a.findViewById<View>(R.id.back).performClick()
        assertEquals("添加" to true, ShadowToast.getTextOfLatestToast() to a.isFinishing)
    }

    @Test
    fun clear() {
        val a = startBrowser()
        a.home.loadUrl(url, false)
        val f = a.open("猫")
        f.binding.btnRefresh.performClick()
        SearchClearAction(0, f)(f.binding.btnRefresh)
        val web = a.findViewById<ViewGroup>(R.id.coordinator_layout).getChildAt(0) as WebView
        assertEquals("" to 1, f.box.text.toString() to shadowOf(web).reloadInvocations)
    }

    @Test
    fun typedAndClipboardUrlsLoadAndOtherTextIsSearched() {
        clip("example.com/c")
        val a = startBrowser()
        for ((typed, page) in listOf(
            "example.com/a" to "https://example.com/a", "https://example.com/b" to "https://example.com/b",
            "ftp://files.example.com/pub" to "ftp://files.example.com/pub",
            "天气" to "https://www.baidu.com/s?wd=%E5%A4%A9%E6%B0%94",
        )) {
            // Each pass reopens search, and loaded() consumes the intent that the tap started.
            a.open(typed).tap("搜索")
            assertEquals(page, a.loaded())
        }
        a.open().tap("example.com/c")
        assertEquals("https://example.com/c", a.loaded())
    }

    @Test
    fun aNewTabSearchesAsAHomeAndOnlyTheCurrentTabActs() {
        hotSearchServer()
        clip(url)
        val a = startBrowser()
        a.home.loadUrl(url, false)
        a.newTab()
        val f = a.open("猫")
        // From a new tab the clipboard row is shown, but "复制" is not.
        assertEquals(true to null, (f.row(url) != null) to f.row("复制"))
        f.tap("搜索")
        assertEquals("猫" to "[\"猫\"]", a.searched() to kept())
        a.leave()
        val grid = a.home.requireView().findViewById<ViewGroup>(R.id.hot_search).findViewById<RecyclerView>(R.id.recyclerView)
        idleUntil { grid.adapter!!.itemCount > 0 }
        // A RecyclerView has no children until it is measured and laid out, so position 0 would
        // have no view holder.
        grid.measure(0, 0)
        grid.layout(0, 0, 1000, 1000)
        grid.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        idle()
        // generateSequence drains every queued intent, so this asserts the hot-search tap started
        // exactly one activity.
        assertEquals(1, generateSequence { shadowOf(a).nextStartedActivity }.count())
    }
}
