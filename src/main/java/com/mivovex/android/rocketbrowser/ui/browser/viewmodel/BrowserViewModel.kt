/*
 * Holds state shared between the browser activity and its screens. It keeps one lazily loaded
 * hot-search list per source type. It has event flows for searches, icons and declined external
 * apps, and state flows for settings, the pending intent, web view visibility and the tab list.
 */
package com.mivovex.android.rocketbrowser.ui.browser.viewmodel

import android.content.Intent
import android.graphics.Bitmap
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import api.HotSearchApi
import k2.BrowserTab
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.stateIn
import model.RecommendItem


/** The browser's shared state: hot-search lists per source, searches, page icons, settings, intents and open tabs. */
class BrowserViewModel(private val api: HotSearchApi) : ViewModel() {
    val hotSearchFlow1 = hotSearchOf(1)
    val hotSearchFlow2 = hotSearchOf(2)
    val hotSearchFlow5 = hotSearchOf(5)
    val hotSearchFlow10 = hotSearchOf(10)
    val hotSearchFlowDefault = hotSearchOf(4)
    /**
     * One extra buffer slot lets tryEmit from non-suspending code pass along one value while a
     * collector is busy. A value emitted when no collector is present is lost.
     */
    val searchFlow = MutableSharedFlow<String>(extraBufferCapacity = 1)
    val iconFlow = MutableSharedFlow<Bitmap>(extraBufferCapacity = 1)
    val settings = MutableStateFlow(BrowserSettings())
    val actionFlow = MutableStateFlow<Intent?>(null)
    val externalAppDeclined = MutableSharedFlow<Boolean>(extraBufferCapacity = 1)
    val webViewVisibleState = MutableStateFlow(false)
    val tabPreviewFlow = MutableStateFlow<List<BrowserTab>>(emptyList())
    val isShowing get() = webViewVisibleState.value

    fun hotSearch(type: Int): StateFlow<List<RecommendItem>> = when (type) {
        1 -> hotSearchFlow1
        2 -> hotSearchFlow2
        5 -> hotSearchFlow5
        10 -> hotSearchFlow10
        else -> hotSearchFlowDefault
    }

    /** The server's list for [type], asked for once; empty while it loads or when the server fails. */
    private fun hotSearchOf(type: Int) = flow { emit(runCatching { api.list(type) }.getOrDefault(emptyList())) }
        .stateIn(viewModelScope, SharingStarted.Lazily, emptyList())
}
