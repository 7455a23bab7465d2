/*
 * Three suspend blocks, each a single ShortCutViewModel call that returns a Result<ShortCutEntry>.
 * Favorites and history are added by title and URL, and links by id. ShortCutSaveAction runs
 * AddLinkTask through withContext.
 */
package app.shortcut.tasks

import com.mivovex.android.repository.network.Result
import com.mivovex.android.rocketbrowser.ui.shortcut.viewmodel.ShortCutViewModel
import favorite.FavoriteItem
import history.HistoryItem
import kotlinx.coroutines.CoroutineScope
import q1.ShortCutEntry

class AddFavoriteTask(private val viewModel: ShortCutViewModel, private val item: FavoriteItem) :
    suspend (CoroutineScope) -> Result<ShortCutEntry> {
    /**
     * The scope is ignored. The view model call alone gives the result.
     */
    override suspend fun invoke(scope: CoroutineScope) = viewModel.add(item.title, item.url)
}

class AddHistoryTask(private val viewModel: ShortCutViewModel, private val item: HistoryItem) :
    suspend (CoroutineScope) -> Result<ShortCutEntry> {
    override suspend fun invoke(scope: CoroutineScope) = viewModel.add(item.title, item.url)
}

/**
 * Takes the id first and the view model second, the reverse of the other two tasks' order.
 */
class AddLinkTask(private val id: Int, private val viewModel: ShortCutViewModel) :
    suspend (CoroutineScope) -> Result<ShortCutEntry> {
    override suspend fun invoke(scope: CoroutineScope) = viewModel.addLink(id)
}
