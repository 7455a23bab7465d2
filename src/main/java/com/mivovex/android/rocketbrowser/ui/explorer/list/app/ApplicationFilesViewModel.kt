/*
 * Loads APK files from FileRepository on the IO dispatcher and submits them to the fragment's list
 * as headed groups.
 */
package com.mivovex.android.rocketbrowser.ui.explorer.list.app

import androidx.lifecycle.ViewModel
import androidx.recyclerview.widget.RecyclerView
import com.cshzm.browser.R
import com.hncj.android.filemanager.repository.FileRepository
import com.mivovex.android.rocketbrowser.ui.explorer.list.FileItemAdapter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import n2.FileItem
import n2.TitleItem

class ApplicationFilesViewModel(private val repository: FileRepository) : ViewModel() {

    /** Lists the installable packages as grid cells (view type 11) under a heading per folder. */
    suspend fun loadFiles(fragment: ApplicationFilesFragment) {
        val items = withContext(Dispatchers.IO) {
            // Groups keep the order in which folders first appear. Two packages in Download and
            // then one in Music give a heading, two cells, a heading and one cell. A file with no
            // parent gets an empty heading.
            repository.getApkFiles().groupBy { it.parentFile }.flatMap { (folder, apks) ->
                listOf(TitleItem(folder?.name.orEmpty())) + apks.map { FileItem(it, 11) }
            }
        }
        (fragment.requireView().findViewById<RecyclerView>(R.id.recycler_view).adapter as FileItemAdapter).submit(items)
    }
}
