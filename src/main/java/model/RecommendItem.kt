package model

/** A hot-search entry as the server sends it. */
data class RecommendItem(@JvmField val id: Int, @JvmField val text: String)
