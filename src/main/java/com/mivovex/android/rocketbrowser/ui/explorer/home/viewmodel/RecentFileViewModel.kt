/*
 * Exposes the repository's recent files both as a StateFlow for the UI and as a one-shot suspend
 * read, and turns a null result into an empty list. Both paths start from the same cold flow, so
 * each new collection, including every loadRecentFiles call, queries the repository again.
 */
package com.mivovex.android.rocketbrowser.ui.explorer.home.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.hncj.android.filemanager.repository.FileRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.stateIn
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class RecentFileViewModel : ViewModel(), KoinComponent {

    private val fileRepository: FileRepository by inject()

    /**
     * The StateFlow only emits its single value 0, so mapLatest runs getRecentFiles once per
     * collection and ignores the value.
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    val recentFilesSource = MutableStateFlow(0)
        .mapLatest {
            fileRepository.getRecentFiles()
        }

    /**
     * flowOn moves the repository call onto IO, and WhileSubscribed(5000) keeps it alive for five
     * seconds after the last collector leaves, so a quick re-subscribe reuses the list.
     */
    val recentFiles = recentFilesSource
        .flowOn(Dispatchers.IO)
        .map { it ?: emptyList() }
        .stateIn(
            scope = viewModelScope,
            started = SharingStarted.WhileSubscribed(5000),
            initialValue = emptyList()
        )

    suspend fun loadRecentFiles() = recentFilesSource.first() ?: emptyList()
}
