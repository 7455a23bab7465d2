/*
 * Keeps the favorites as one JSON array under the "Favorites" key. Each add or remove reads the
 * whole list, changes it, and writes the whole list back.
 */
package favorite

import com.google.gson.Gson
import store.KeyValueStore

data class FavoriteItem(val url: String, val title: String, val icon: String?)

/** The favorites, kept as JSON in the key-value store; one item per url. */
object FavoriteStore {
    private const val KEY = "Favorites"

    fun all(): List<FavoriteItem> {
        // An empty string, which is also the default when the key is missing, stands for no
        // favorites.
        val json = KeyValueStore.get("", KEY) as String
        return if (json.isEmpty()) emptyList() else Gson().fromJson(json, Array<FavoriteItem>::class.java).toList()
    }

    /**
     * Drops any item with the same url, then appends the new one. Adding a url again replaces its
     * title and icon and moves it to the end.
     */
    fun add(item: FavoriteItem) = save(all().filter { it.url != item.url } + item)

    fun remove(url: String) = save(all().filter { it.url != url })

    private fun save(items: List<FavoriteItem>) = KeyValueStore.put(Gson().toJson(items), KEY)
}
