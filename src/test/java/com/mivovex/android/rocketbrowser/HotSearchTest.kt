package com.mivovex.android.rocketbrowser

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.os.Looper
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.mivovex.android.rocketbrowser.ui.browser.HotSearchFragment
import com.mivovex.android.rocketbrowser.ui.browser.HotSearchK2Fragment
import com.mivovex.android.rocketbrowser.ui.browser.viewmodel.BrowserViewModel
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import model.RecommendItem
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class HotSearchTest {
    private val server = MockWebServer().apply {
        dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                val type = request.requestUrl!!.queryParameter("type")
                return MockResponse().setBody((1..8).joinToString(",", "[", "]") { """{"id":$it,"text":"热$type-$it"}""" })
            }
        }
    }

    private val activity = GlobalContext.get().run {
        setProperty("hotSearchApi", server.url("/").toString())
        Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
    }

    @After
    fun stop() = server.shutdown()

    private fun show(fragment: Fragment, list: ArrayList<*>, type: Int) = fragment.also {
        it.arguments = bundleOf("SourceType" to type)
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, it).commitNow()
        for (i in 0..500) {
            shadowOf(Looper.getMainLooper()).idle()
            if (list.isNotEmpty()) break
            Thread.sleep(10)
        }
    }

    /** The search that a click on the first item asks for. */
    private fun clickFirst(recycler: RecyclerView, viewModel: Lazy<*>): String {
        val searches = mutableListOf<String>()
        val job = MainScope().launch(start = CoroutineStart.UNDISPATCHED) {
            (viewModel.value as BrowserViewModel).searchFlow.collect { searches += it }
        }
        recycler.measure(0, 0)
        recycler.layout(0, 0, 1000, 1000)
        recycler.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        job.cancel()
        return searches.single()
    }

    @Test
    fun listsShowTheSourceTitleAndSixItemsAndAnItemClickSearchesIt() {
        for ((type, source, title, colour) in listOf(
            listOf(1, 1, "微博热搜", "#FF8200"), listOf(5, 5, "头条热搜", "#F04142"),
            listOf(7, 4, "百度热搜", "#2932E1"), listOf(2, 2, "热搜榜", "#FF5722"),
        )) {
            val f = HotSearchFragment()
            show(f, f.hotSearchList, type as Int)
            val stv = f.mBinding.titleStv
            assertEquals(title, stv.text)
            val shape = stv.background
            val shown = if (shape is GradientDrawable) shape.color!!.defaultColor else (shape as ColorDrawable).color
            assertEquals(Color.parseColor(colour as String), shown)
            assertEquals((1..6).map { "热$source-$it" }, f.hotSearchList.map { (it as RecommendItem).text })
            assertEquals("热$source-1", clickFirst(f.mBinding.recyclerView, f.lazyViewModel))
        }
        val k2 = HotSearchK2Fragment()
        show(k2, k2.hotSearchList, 5)
        assertEquals(6, k2.hotSearchList.size)
        assertEquals("热5-1", clickFirst(k2.mBinding.recyclerView, k2.lazyViewModel))
    }
}
