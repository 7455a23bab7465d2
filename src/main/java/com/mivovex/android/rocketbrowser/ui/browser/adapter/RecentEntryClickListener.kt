/*
 * Click handler for a shortcut entry that first flags the interstitial ad to show, then branches
 * on the entry's type. Types 2 and 3 start favorites for favorites entries and load the URL
 * otherwise. Type 1 loads the URL and moves the entry's name to the front of a recent-names list
 * kept as JSON.
 */
package com.mivovex.android.rocketbrowser.ui.browser.adapter

import android.view.View
import com.mivovex.android.rocketbrowser.ui.browser.BrowserFragment
import com.google.gson.Gson
import f7.FavoritesLauncher
import store.KeyValueStore
import app.browser.jobs.RecentNames
import k2.ShortCutListener
import q1.ShortCutEntry

class RecentEntryClickListener(private val fragment: ShortCutListener, private val entry: ShortCutEntry) : (View) -> Unit {

    override fun invoke(view: View) {
        val browserFragment = fragment as BrowserFragment
        // This runs before the branch, so the flag is set for every type, even ones the when below
        // ignores.
        browserFragment.interstitialAdViewModel.setShouldShow(true)
        val type = entry.type

        val url = entry.url

        when (type) {


            2 -> {
                if (type == 2 && entry.isFavoritesEntry) {
                    // Favorites entries of type 2 start with index 0, and those of type 3 start
                    // with index 1.
                    FavoritesLauncher.start(0, browserFragment.requireContext())
                } else {
                    url?.let {
                        // Nothing loads when the URL is null.
                        browserFragment.loadUrl(it, true)
                    }
                }
            }

            3 -> {
                if (type == 3 && entry.isFavoritesEntry) {
                    FavoritesLauncher.start(1, browserFragment.requireContext())
                } else {
                    url?.let { browserFragment.loadUrl(it, true) }
                }
            }

            1 -> {
                url?.let { browserFragment.loadUrl(it, true) }
                // Starting with an empty list means an empty stored value gives a fresh list.
                var recent = RecentNames(ArrayList())

                val saved = KeyValueStore.get("", "RecentlyNames") as String
                if (saved.isNotEmpty()) {
                    recent = Gson().fromJson(saved, RecentNames::class.java)
                }
                // Move the opened name to the front of the recent list
                entry.name?.let {
                    val list = recent.names
                    // Removing the name before adding keeps each name at most once. For example,
                    // opening a with [b, a] gives [a, b].
                    if (list.contains(it)) {
                        list.remove(it)
                    }
                    list.add(0, it)
                }
                val json = Gson().toJson(recent)
                // The list is saved even when the name is null, and then the loaded list is
                // written back unchanged.
                KeyValueStore.put(json, "RecentlyNames")
            }
        }
    }
}
