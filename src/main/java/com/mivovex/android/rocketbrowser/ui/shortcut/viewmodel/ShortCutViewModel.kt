/*
 * Supplies the data of the shortcut pages. The favorites and history flows read their stores each
 * time they are collected. linkList marks the fixed links as added from the repository's entries
 * and puts the flags on the shared LinkItem objects, which the link adapters read. Adding writes a
 * ShortCutEntry to the repository.
 */
package com.mivovex.android.rocketbrowser.ui.shortcut.viewmodel

import androidx.lifecycle.ViewModel
import app.model.LinkItem
import app.shortcut.source.FavoriteSourceImpl
import app.shortcut.source.HistorySourceImpl
import favorite.FavoriteStore
import history.HistoryStore
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import q1.ShortCutEntry
import q1.ShortCutEntryRepository

/** Adds home shortcut entries from the favorites, the history and the built-in links. */
class ShortCutViewModel(private val repository: ShortCutEntryRepository) : ViewModel() {
    /**
     * A cold flow: each collector reads the store once when it starts and gets one list.
     */
    val favoriteList = flow { emit(FavoriteStore.all().map(::FavoriteSourceImpl)) }

    val historyList = flow { emit(HistoryStore.all().map(::HistorySourceImpl)) }

    /**
     * Both counters start at 0.
     */
    val favoriteAddedCount = MutableStateFlow(0)

    val historyAddedCount = MutableStateFlow(0)

    /**
     * Fixed, with ids 1 to 6. addLink looks links up by id, and linkList sets their isAdded flags
     * in place.
     */
    val links = listOf(
        LinkItem(1, "百度", "https://www.baidu.com"),
        LinkItem(2, "新浪", "https://www.sina.com.cn"),
        LinkItem(3, "网易", "https://www.163.com"),
        LinkItem(4, "腾讯", "https://www.qq.com"),
        LinkItem(5, "知乎", "https://www.zhihu.com"),
        LinkItem(6, "哔哩哔哩", "https://www.bilibili.com"),
    )

    /** The links, each marked added while the home holds its url. */
    val linkList = repository.entries.map { entries -> links.onEach { link -> link.isAdded = entries.any { it.url == link.url } } }

    /**
     * Returns whatever repository.addEntry returns.
     */
    fun add(name: String, url: String) = repository.addEntry(ShortCutEntry(name, url))

    /**
     * first throws NoSuchElementException for an id outside 1 to 6; for id 3 it adds the third
     * link under its name and url.
     */
    fun addLink(id: Int) = links.first { it.id == id }.let { add(it.name, it.url) }
}
