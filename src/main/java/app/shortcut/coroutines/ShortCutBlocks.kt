/*
 * Coroutine blocks for the shortcut pages. The two flow collectors replace the favorites or
 * history adapter's list on each emission. The lifecycle lambdas run those collections, and the
 * link task refreshes its page on every linkList emission. ShortCutSaveAction adds a link as a
 * shortcut on the IO dispatcher, then updates the item and the list, or reports the failure.
 */
package app.shortcut.coroutines

import app.model.LinkItem
import app.shortcut.source.ShortCutSource
import app.shortcut.tasks.AddLinkTask
import applog.AppLogger
import com.mivovex.android.repository.network.Result
import com.mivovex.android.rocketbrowser.ui.shortcut.FavoritesShortCutFragment
import com.mivovex.android.rocketbrowser.ui.shortcut.HistoryShortCutFragment
import com.mivovex.android.rocketbrowser.ui.shortcut.ItemLinkShortCutFragment
import com.mivovex.android.rocketbrowser.ui.shortcut.LinkShortCutNewFragment
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import util.ToastUtils

class FavoritesFlowLambda(private val fragment: FavoritesShortCutFragment) : FlowCollector<List<ShortCutSource>> {
    /**
     * setList replaces the adapter's whole contents with each emitted list, not just the changed
     * rows.
     */
    override suspend fun emit(value: List<ShortCutSource>) = fragment.adapter.setList(value)
}

class HistoryFlowLambda(private val fragment: HistoryShortCutFragment) : FlowCollector<List<ShortCutSource>> {
    override suspend fun emit(value: List<ShortCutSource>) = fragment.adapter.setList(value)
}

class FavoritesLifecycleLambda(private val fragment: FavoritesShortCutFragment) : suspend (CoroutineScope) -> Unit {
    /**
     * collect() suspends here, so this block lasts as long as the collection does. The scope
     * argument is not used.
     */
    override suspend fun invoke(scope: CoroutineScope) = FavoritesFlowCollector(fragment).collect()
}

class HistoryLifecycleLambda(private val fragment: HistoryShortCutFragment) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = HistoryFlowCollector(fragment).collect()
}

class LinkShortCutCollectorTask(private val fragment: LinkShortCutNewFragment) : suspend (CoroutineScope) -> Unit {
    /**
     * The emitted list itself is ignored. Each emission only triggers fragment.refresh().
     */
    override suspend fun invoke(scope: CoroutineScope) = fragment.viewModel.value.linkList.collect { fragment.refresh() }
}

/** Saves an item page's link as a home shortcut. */
class ShortCutSaveAction(
    private val fragment: ItemLinkShortCutFragment,
    private val item: LinkItem,
    continuation: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // AddLinkTask runs on Dispatchers.IO. withContext then resumes on the caller's dispatcher,
        // so the view updates below run back on that dispatcher.
        val r = withContext(Dispatchers.IO, AddLinkTask(item.id, fragment.viewModel.value))
        if (r is Result.Success) {
            // isAdded is changed on the item in place. notifyDataSetChanged then redraws every row
            // so the change shows.
            item.isAdded = true
            ToastUtils.show(fragment, "添加成功")
            fragment.adapter.notifyDataSetChanged()
        } else if (r is Result.Error) {
            ToastUtils.show(fragment, "添加失败")
            AppLogger.log("error , ${r.error.errorMessage}")
        }
    }
}
