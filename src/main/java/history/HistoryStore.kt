package history

import com.google.gson.Gson
import store.KeyValueStore

data class HistoryItem(val url: String, val title: String)

/** The browsing history, kept as JSON in the key-value store; newest first, one item per url. */
object HistoryStore {
    private const val KEY = "History"

    fun all(): List<HistoryItem> {
        val json = KeyValueStore.get("", KEY) as String
        return if (json.isEmpty()) emptyList() else Gson().fromJson(json, Array<HistoryItem>::class.java).toList()
    }

    fun clear() = KeyValueStore.put("", KEY)

    fun add(item: HistoryItem) = KeyValueStore.put(Gson().toJson(listOf(item) + all().filter { it.url != item.url }), KEY)
}
