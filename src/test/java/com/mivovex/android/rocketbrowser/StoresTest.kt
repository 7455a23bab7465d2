/*
 * Checks FavoriteStore through the add and remove jobs, which find the page through
 * FavoriteStateViewModel. The view model is given a lambda over a local var, so changing url
 * between jobs points each later job at another page while the stored items persist.
 */
package com.mivovex.android.rocketbrowser

import android.graphics.Bitmap
import com.mivovex.android.rocketbrowser.ui.browser.viewmodel.FavoriteStateViewModel
import favorite.AddFavoriteJob
import favorite.FavoriteStore
import favorite.RemoveFavoriteJob
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class StoresTest {
    @Test
    fun favoritesKeepOneItemPerUrlAndRemoveByUrl() = runBlocking {
        var url = "https://a.example/"
        val page = FavoriteStateViewModel { url }
        AddFavoriteJob(page, "A", null, null)(this)
        // A second add for the same url leaves one entry for it, with the newer title and the
        // bitmap as its icon.
        AddFavoriteJob(page, "A2", Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888), null)(this)
        url = "https://b.example/"
        AddFavoriteJob(page, "B", null, null)(this)
        assertEquals(listOf("A2", "B"), FavoriteStore.all().map { it.title })
        assertNotNull(FavoriteStore.all()[0].icon)
        // Removal goes by the page's url at call time, which is now the b page, so only the a page
        // stays.
        RemoveFavoriteJob(page, null)(this)
        assertEquals(listOf("https://a.example/"), FavoriteStore.all().map { it.url })
    }
}
