/*
 * Builds the file manager's home list from fixed entries that start the storage and package
 * activities, one entry per FileRepository.DocumentType, a trailing entry with an empty action,
 * and then one entry per recent file from RecentFileViewModel. HomeItemAdapter runs an entry's own
 * action when it has one. Otherwise it calls open, which either opens the entry's file or starts
 * DocumentFilesActivity with the entry's type.
 */
package com.mivovex.android.rocketbrowser.ui.explorer.home

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import com.hncj.android.filemanager.repository.FileRepository
import com.mivovex.android.rocketbrowser.databinding.FragmentRecyclerViewBinding
import com.mivovex.android.rocketbrowser.ui.explorer.StorageExplorerActivity
import com.mivovex.android.rocketbrowser.ui.explorer.home.adapter.HomeItemAdapter
import com.mivovex.android.rocketbrowser.ui.explorer.home.viewmodel.RecentFileViewModel
import com.mivovex.android.rocketbrowser.ui.explorer.list.app.ApplicationFilesActivity
import com.mivovex.android.rocketbrowser.ui.explorer.list.doc.DocumentFilesActivity
import com.mivovex.android.rocketbrowser.ui.explorer.list.doc.open
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import p2.HomeItem

/** The file manager's home: the storage, the installable packages, the documents by type, then the recent files. */
class ExplorerHomeActivity : AppCompatActivity() {
    private val recentFileViewModel: RecentFileViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = FragmentRecyclerViewBinding.inflate(layoutInflater, null, false)
        setContentView(binding.root)
        val adapter = HomeItemAdapter(::open)
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = adapter
        // The fixed part is built once, and each emission of recent files is appended after it, so
        // the fixed entries stay at the top.
        val entries = listOf(
            HomeItem("存储") { startActivity(Intent(this, StorageExplorerActivity::class.java)) },
            HomeItem("安装包") { startActivity(Intent(this, ApplicationFilesActivity::class.java)) },
        ) + FileRepository.DocumentType.values().map { HomeItem(it.name, it) } + HomeItem("最近文件") {}
        lifecycleScope.launch {
            // Collects only while the activity is at least STARTED and starts again on each
            // return. Each time, the list is resubmitted from the latest recent files.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                recentFileViewModel.recentFiles.collect { files -> adapter.submit(entries + files.map { HomeItem(it.name, file = it) }) }
            }
        }
    }

    /** A recent file opens in another app; a document type opens its list. */
    private fun open(item: HomeItem) {
        // For a non-null file, File.open returns Unit, so the elvis branch runs only when
        // item.file is null; type entries then pass their DocumentType as the documentType extra.
        item.file?.open(this, ::startActivity)
            ?: startActivity(Intent(this, DocumentFilesActivity::class.java).putExtra("documentType", item.type))
    }
}
