package com.mivovex.android.rocketbrowser

import android.graphics.Bitmap
import com.mivovex.android.repository.network.Result
import com.mivovex.android.rocketbrowser.ui.browser.viewmodel.FavoriteStateViewModel
import favorite.AddFavoriteJob
import favorite.FavoriteStore
import favorite.RemoveFavoriteJob
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import q1.ShortCutEntry
import q1.ShortCutEntryRepository

@RunWith(RobolectricTestRunner::class)
class StoresTest {
    @Test
    fun favoritesKeepOneItemPerUrlAndRemoveByUrl() = runBlocking {
        var url = "https://a.example/"
        val page = FavoriteStateViewModel { url }
        AddFavoriteJob(page, "A", null, null)(this)
        AddFavoriteJob(page, "A2", Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888), null)(this)
        url = "https://b.example/"
        AddFavoriteJob(page, "B", null, null)(this)
        assertEquals(listOf("A2", "B"), FavoriteStore.all().map { it.title })
        assertNotNull(FavoriteStore.all()[0].icon)
        RemoveFavoriteJob(page, null)(this)
        assertEquals(listOf("https://a.example/"), FavoriteStore.all().map { it.url })
    }

    @Test
    fun shortcutEntriesRefuseDuplicatesAndAreKept() {
        val repository = ShortCutEntryRepository()
        val site = ShortCutEntry("例子", "https://example.com/")
        assertTrue(repository.addEntry(site) is Result.Success)
        val again = repository.addEntry(site.copy(name = "again"))
        assertEquals("已存在", (again as Result.Error).error.errorMessage)
        assertEquals(listOf("收藏", "历史", "例子"), ShortCutEntryRepository().entries.value.map { it.name })
    }
}
