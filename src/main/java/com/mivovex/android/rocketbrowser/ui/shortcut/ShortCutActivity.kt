package com.mivovex.android.rocketbrowser.ui.shortcut

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import app.shortcut.coroutines.ShortCutCloseHandler
import com.bumptech.glide.e
import com.cshzm.browser.R

/** Adds home shortcuts from the favorites, the history and the links, one page at a time. */
class ShortCutActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_shortcut)
        e.Y(findViewById(R.id.btn_close), ShortCutCloseHandler(this, 0)::invoke)
        e.Y(findViewById(R.id.tab_favorites)) { show(FavoritesShortCutFragment()) }
        e.Y(findViewById(R.id.tab_history)) { show(HistoryShortCutFragment()) }
        e.Y(findViewById(R.id.tab_links)) { show(LinkShortCutNewFragment()) }
        if (savedInstanceState == null) show(FavoritesShortCutFragment())
    }

    private fun show(page: Fragment) = supportFragmentManager.beginTransaction().replace(R.id.shortcut_container, page).commit()
}
