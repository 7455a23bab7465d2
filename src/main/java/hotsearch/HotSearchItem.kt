package hotsearch

/** A hot-search keyword picked on the home. */
data class HotSearchItem(val keyword: String)
