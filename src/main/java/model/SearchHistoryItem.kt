package model

/** A kept search keyword. */
data class SearchHistoryItem(@JvmField val keyword: String)
