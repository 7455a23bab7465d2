/*
 * Adds a link by its id through AddLinkTask on the IO dispatcher. On success it marks the item as
 * added in the fragment's list, refreshes any active search and then runs onSuccess.
 */
package app.shortcut.coroutines

import applog.AppLogger
import app.model.LinkItem
import app.shortcut.tasks.AddLinkTask
import com.mivovex.android.repository.network.Result
import com.mivovex.android.rocketbrowser.ui.shortcut.LinkShortCutNewFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import util.ToastUtils

class LinkAddCoroutine(
    private val fragment: LinkShortCutNewFragment,
    private val linkItem: LinkItem,
    private val onSuccess: Function0<Unit>
) {
    suspend fun addLink() {
        val vm = fragment.viewModel.value
        val r = withContext(Dispatchers.IO, AddLinkTask(linkItem.id, vm))
        if (r is Result.Success) {
            ToastUtils.show(fragment, "添加成功")
            // indexOf finds the item by equality, and if the item is absent the -1 index throws.
            // The item is marked first so that the search below sees the new state.
            fragment.linkItems[fragment.linkItems.indexOf(linkItem)].isAdded = true
            if (fragment.binding.searchInput.text.toString().isNotEmpty()) {
                fragment.searchLinks(fragment.binding.searchInput.text.toString())
            }
            onSuccess()
        } else if (r is Result.Error) {
            ToastUtils.show(fragment, "添加失败")
            AppLogger.log("error , ${r.error.errorMessage}")
        }
    }
}
