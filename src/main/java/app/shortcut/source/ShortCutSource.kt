/*
 * Adapts favorite and history entries to one ShortCutSource type, so a shortcut list can show
 * either kind by name.
 */
package app.shortcut.source

import favorite.FavoriteItem
import history.HistoryItem

/** A page offered as a home shortcut. */
interface ShortCutSource {
    val name: String
}

class FavoriteSourceImpl(val item: FavoriteItem) : ShortCutSource {
    /**
     * The name is read from the wrapped item on each access, not copied.
     */
    override val name get() = item.title
}

class HistorySourceImpl(val item: HistoryItem) : ShortCutSource {
    override val name get() = item.title
}
