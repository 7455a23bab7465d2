/*
 * Connects the explorer's list to its view model and redraws it each time the open folder changes.
 * One concatenated adapter puts the breadcrumb rows above the folder's entries. A breadcrumb tap
 * sets the view model's directory, which the collect loop turns into new breadcrumbs and entries.
 */
package m2

import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cshzm.browser.R
import com.mivovex.android.rocketbrowser.ui.explorer.StorageBreadCrumbsAdapter
import com.mivovex.android.rocketbrowser.ui.explorer.StorageExplorerAdapter
import com.mivovex.android.rocketbrowser.ui.explorer.StorageExplorerFragment
import com.mivovex.android.rocketbrowser.ui.explorer.StorageExplorerViewModel
import java.io.File
import kotlinx.coroutines.CoroutineScope
import u5.StorageItem

/** Shows the explorer's open folder, breadcrumbs first, then its folders and files. */
class StorageExplorerCollector(private val fragment: StorageExplorerFragment) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val viewModel = ViewModelProvider(fragment)[StorageExplorerViewModel::class.java]
        val breadCrumbs = StorageBreadCrumbsAdapter { path, _ -> viewModel.directory.value = File(path) }
        val items = StorageExplorerAdapter(viewModel)
        fragment.requireView().findViewById<RecyclerView>(R.id.recycler_view).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = ConcatAdapter(breadCrumbs, items)
        }
        // Suspends while the directory flow runs. The trail walks up through parents to the root,
        // or to the file system's top where parentFile is null, and is reversed so the root comes
        // first: root, root/a, root/a/b.
        viewModel.directory.collect { directory ->
            breadCrumbs.submit(generateSequence(directory) { if (it == viewModel.root) null else it.parentFile }.toList().asReversed())
            // Folders sort before files because false orders before true, then entries sort by
            // name. listFiles is null for an unreadable folder, and orEmpty turns that into an
            // empty list.
            items.submit(
                directory.listFiles().orEmpty().sortedWith(compareBy({ !it.isDirectory }, { it.name })).map(::StorageItem)
            )
        }
    }
}
