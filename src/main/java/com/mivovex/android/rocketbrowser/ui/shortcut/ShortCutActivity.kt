/*
 * Hosts the shortcut pages in shortcut_container and shows one page at a time. Each tab tap builds
 * a new page and puts it in place of the current one. On a fresh start the favorites page is shown
 * first.
 */
package com.mivovex.android.rocketbrowser.ui.shortcut

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import app.shortcut.coroutines.ShortCutCloseHandler
import com.cshzm.browser.R
import util.ViewUtils

/** Adds home shortcuts from the favorites, the history and the links, one page at a time. */
class ShortCutActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_shortcut)
        // The close button hands its click to ShortCutCloseHandler with 0.
        ViewUtils.onClick(findViewById(R.id.btn_close), ShortCutCloseHandler(this, 0)::invoke)
        ViewUtils.onClick(findViewById(R.id.tab_favorites)) { show(FavoritesShortCutFragment()) }
        ViewUtils.onClick(findViewById(R.id.tab_history)) { show(HistoryShortCutFragment()) }
        ViewUtils.onClick(findViewById(R.id.tab_links)) { show(LinkShortCutNewFragment()) }
        // After recreation the fragment manager restores the page that was showing, so adding the
        // default page again would put a second page over it.
        if (savedInstanceState == null) show(FavoritesShortCutFragment())
    }

    /**
     * Replace takes out whatever page the container holds. The commit is asynchronous, so the new
     * page appears on a later frame.
     */
    private fun show(page: Fragment) = supportFragmentManager.beginTransaction().replace(R.id.shortcut_container, page).commit()
}
