/*
 * Robolectric tests of the hot-search lists against a loopback server. The server answers eight
 * items per type, and for type 10 a keyword with an ampersand and non-ASCII text. Each test starts
 * the browser as a new user and opens a list through the home tab. It waits for the items, then
 * taps the first row and reads the URL the page's web view loaded.
 */
package com.mivovex.android.rocketbrowser

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.view.ViewGroup
import android.webkit.WebView
import androidx.recyclerview.widget.RecyclerView
import com.cshzm.browser.R
import com.mivovex.android.rocketbrowser.ui.browser.HotSearchFragment
import com.mivovex.android.rocketbrowser.ui.browser.HotSearchK2Fragment
import handlers.openHotSearch
import model.RecommendItem
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class HotSearchTest {
    /**
     * The server and the activity are fields, so JUnit gives each test its own fresh pair.
     */
    private val server = hotSearchServer { type, id -> if (type == "10") "A&B 财报" else "$type-$id" }

    private val activity = startBrowser()

    private fun open(type: Int, k2: Boolean = false): ArrayList<*> {
        activity.home.openHotSearch(type, k2)
        idle()
        val list = activity.supportFragmentManager.fragments.last()
        val items = if (k2) (list as HotSearchK2Fragment).hotSearchList else (list as HotSearchFragment).hotSearchList
        // Items arrive from IO threads, so the looper runs in real time until the list fills, for
        // at most five seconds.
        idleUntil { items.isNotEmpty() }
        return items
    }

    /** A click on the first item closes the list and opens its keyword in the current page. */
    private fun clickFirst(): String {
        val recycler = activity.supportFragmentManager.fragments.last().requireView().findViewById<RecyclerView>(R.id.recyclerView)
        // The recycler gets no layout pass in the test, so it is measured and laid out by hand
        // before its first holder exists.
        recycler.measure(0, 0)
        recycler.layout(0, 0, 1000, 1000)
        recycler.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        idle()
        assertTrue(activity.supportFragmentManager.fragments.none { it is HotSearchFragment || it is HotSearchK2Fragment })
        val web = activity.findViewById<ViewGroup>(R.id.coordinator_layout).getChildAt(0) as WebView
        return shadowOf(web).lastLoadedUrl
    }

    @Test
    fun listsShowTheSourceTitleAndSixItemsAndAnItemOpensItsHotSearchInPlace() {
        // Each row gives the list type, the source expected in item text, the title and the title
        // colour. Type 7 shows source 4, so the items need not carry the type that was asked for.
        for ((type, source, title, colour) in listOf(
            listOf(1, 1, "微博热搜", "#FF8200"), listOf(5, 5, "头条热搜", "#F04142"),
            listOf(7, 4, "百度热搜", "#2932E1"), listOf(2, 2, "热搜榜", "#FF5722"),
        )) {
            val items = open(type as Int)
            val stv = (activity.supportFragmentManager.fragments.last() as HotSearchFragment).mBinding.titleStv
            assertEquals(title, stv.text)
            val shape = stv.background
            val shown = if (shape is GradientDrawable) shape.color!!.defaultColor else (shape as ColorDrawable).color
            assertEquals(Color.parseColor(colour as String), shown)
            // The server sends eight items, and the list keeps the first six.
            assertEquals((1..6).map { "$source-$it" }, items.map { (it as RecommendItem).text })
            assertEquals("https://www.baidu.com/s?wd=$source-1", clickFirst())
        }
        assertEquals(6, open(5, k2 = true).size)
        val adRequests = ShadowLog.getLogsForTag("CJAdSdk.AdLoad").size
        assertEquals("https://www.baidu.com/s?wd=5-1", clickFirst())
        // The interstitial was armed: the activity asked for it (and found no SDK).
        assertEquals(adRequests + 1, ShadowLog.getLogsForTag("CJAdSdk.AdLoad").size)
    }

    @Test
    fun aListKeywordIsEncodedIntoTheHotSearchUrl() {
        open(10)
        // The keyword is form-encoded: & becomes %26, the space becomes +, and the Chinese
        // characters become their UTF-8 bytes.
        assertEquals("https://www.baidu.com/s?wd=A%26B+%E8%B4%A2%E6%8A%A5", clickFirst())
    }
}
