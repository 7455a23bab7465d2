/*
 * Loads the entries once into a state flow that observers read. Each accepted addition is written
 * to the store before the flow gets the new list.
 */
package q1

import com.google.gson.Gson
import com.mivovex.android.repository.network.ErrorInfo
import com.mivovex.android.repository.network.Result
import kotlinx.coroutines.flow.MutableStateFlow
import store.KeyValueStore

/** The home's shortcut entries, kept as JSON in the key-value store; a new user has favorites and history. */
class ShortCutEntryRepository {
    val entries = MutableStateFlow(load())

    private fun load(): List<ShortCutEntry> {
        // Passing a string default makes the store decode a string. Nothing stored yields the two
        // built-in entries.
        val json = KeyValueStore.get("", KEY) as String
        if (json.isEmpty()) {
            return listOf(ShortCutEntry("收藏", null, 2, true), ShortCutEntry("历史", null, 3, true))
        }
        return Gson().fromJson(json, Array<ShortCutEntry>::class.java).toList()
    }

    @Synchronized
    fun addEntry(entry: ShortCutEntry): Result<ShortCutEntry> {
        // An entry is refused when both its URL and its type match an existing entry. The
        // built-ins have null URLs, so a second favorites entry (type 2, null URL) is refused.
        if (entries.value.any { it.url == entry.url && it.type == entry.type }) {
            return Result.Error(ErrorInfo("已存在"))
        }
        val updated = entries.value + entry
        KeyValueStore.put(Gson().toJson(updated), KEY)
        entries.value = updated
        return Result.Success(entry)
    }

    private companion object {
        const val KEY = "ShortCutEntries"
    }
}
