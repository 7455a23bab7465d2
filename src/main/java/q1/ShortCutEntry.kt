package q1

/** A home shortcut: type 1 a site, 2 the favorites, 3 the history. */
data class ShortCutEntry(
    val name: String? = null,
    val url: String? = null,
    val type: Int = 1,
    val isFavoritesEntry: Boolean = false,
)
