/*
 * Reads the document type from the fragment's arguments, loads those documents from FileRepository
 * on the IO dispatcher, and submits them as file rows to the fragment's list.
 */
package com.mivovex.android.rocketbrowser.ui.explorer.list.doc

import androidx.lifecycle.ViewModel
import androidx.recyclerview.widget.RecyclerView
import com.cshzm.browser.R
import com.hncj.android.filemanager.repository.FileRepository
import com.mivovex.android.rocketbrowser.ui.explorer.list.FileItemAdapter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import n2.FileItem

class DocumentFilesViewModel(private val repository: FileRepository) : ViewModel() {

    /** Lists the documents of the fragment's "documentType" argument. */
    @Suppress("DEPRECATION")
    suspend fun loadFiles(fragment: DocumentFilesFragment) {
        // requireArguments throws when there are no arguments. The cast throws when documentType
        // is missing or is not a DocumentType.
        val type = fragment.requireArguments().getSerializable("documentType") as FileRepository.DocumentType
        val items = withContext(Dispatchers.IO) { repository.getDocuments(type).map { FileItem(it) } }
        (fragment.requireView().findViewById<RecyclerView>(R.id.recycler_view).adapter as FileItemAdapter).submit(items)
    }
}
