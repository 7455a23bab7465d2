/*
 * Shows a single ListView that switches between favorites and history. Each tab click rebuilds the
 * adapter from a fresh read of FavoriteStore or HistoryStore, so the list matches the store at the
 * moment of the click.
 */
package com.mivovex.android.rocketbrowser.ui.favorites

import android.os.Bundle
import android.view.View
import android.widget.ArrayAdapter
import android.widget.ListView
import androidx.appcompat.app.AppCompatActivity
import com.cshzm.browser.R
import favorite.FavoriteStore
import history.HistoryStore
import util.ViewUtils

/** The kept favorites and the browsing history, each page a title over its url; the extra index 1 opens on the history. */
class FavoritesActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_favorites)
        val list = findViewById<ListView>(R.id.favorites_list)
        fun show(pages: List<Pair<String, String>>) {
            list.adapter = ArrayAdapter(this, android.R.layout.simple_list_item_1, pages.map { "${it.first}\n${it.second}" })
        }
        ViewUtils.onClick(findViewById(R.id.tab_favorites)) { show(FavoriteStore.all().map { it.title to it.url }) }
        ViewUtils.onClick(findViewById(R.id.tab_history)) { show(HistoryStore.all().map { it.title to it.url }) }
        // Clicks a tab in code to fill the list on start. Any index other than 1, including a
        // missing extra, shows favorites.
        findViewById<View>(if (intent.getIntExtra("index", 0) == 1) R.id.tab_history else R.id.tab_favorites).performClick()
    }
}
