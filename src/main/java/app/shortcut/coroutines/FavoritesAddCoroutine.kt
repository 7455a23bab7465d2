/*
 * Adds the favorite held by a FavoriteSourceImpl through AddFavoriteTask on the IO dispatcher,
 * then reports the outcome with a toast on the caller's context.
 */
package app.shortcut.coroutines

import applog.AppLogger
import app.shortcut.source.FavoriteSourceImpl
import app.shortcut.source.ShortCutSource
import app.shortcut.tasks.AddFavoriteTask
import com.mivovex.android.repository.network.Result
import com.mivovex.android.rocketbrowser.ui.shortcut.FavoritesShortCutFragment
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import util.ToastUtils

class FavoritesAddCoroutine(
    private val fragment: FavoritesShortCutFragment,
    private val source: ShortCutSource
) {
    suspend fun addFavorite() {
        val vm = fragment.viewModel.value
        // The source must be a FavoriteSourceImpl, or this cast throws.
        val r = withContext(Dispatchers.IO, AddFavoriteTask(vm, (source as FavoriteSourceImpl).item))
        if (r is Result.Success) {
            ToastUtils.show(fragment, "添加成功")
            // update bumps the counter atomically; a Result that is neither Success nor Error
            // leaves the counter alone and shows nothing.
            fragment.viewModel.value.favoriteAddedCount.update { it + 1 }
        } else if (r is Result.Error) {
            ToastUtils.show(fragment, "添加失败")
            AppLogger.log("error , ${r.error.errorMessage}")
        }
    }
}
