package com.mivovex.android.rocketbrowser.ui.browser.viewmodel

import android.graphics.Bitmap
import android.util.Base64
import androidx.lifecycle.ViewModel
import favorite.FavoriteItem
import favorite.FavoriteStore
import java.io.ByteArrayOutputStream

/** Adds the current page to the favorites or removes it; the icon is kept as Base64 PNG. */
class FavoriteStateViewModel(private val pageUrl: () -> String) : ViewModel() {
    fun add(title: String, icon: Bitmap?) {
        val encoded = icon?.let {
            val out = ByteArrayOutputStream()
            it.compress(Bitmap.CompressFormat.PNG, 100, out)
            Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP)
        }
        FavoriteStore.add(FavoriteItem(pageUrl(), title, encoded))
    }

    fun remove() = FavoriteStore.remove(pageUrl())
}
