/*
 * Adds the history entry held by a HistorySourceImpl through AddHistoryTask on the IO dispatcher,
 * then reports the outcome with a toast on the caller's context.
 */
package app.shortcut.coroutines

import applog.AppLogger
import app.shortcut.source.HistorySourceImpl
import app.shortcut.source.ShortCutSource
import app.shortcut.tasks.AddHistoryTask
import com.mivovex.android.repository.network.Result
import com.mivovex.android.rocketbrowser.ui.shortcut.HistoryShortCutFragment
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import util.ToastUtils

class HistoryAddCoroutine(
    private val fragment: HistoryShortCutFragment,
    private val source: ShortCutSource
) {
    suspend fun addHistory() {
        val vm = fragment.viewModel.value
        // The source must be a HistorySourceImpl, or this cast throws.
        val r = withContext(Dispatchers.IO, AddHistoryTask(vm, (source as HistorySourceImpl).item))
        if (r is Result.Success) {
            ToastUtils.show(fragment, "添加成功")
            // Only a Success bumps historyAddedCount, atomically through update; an Error shows a
            // toast and logs instead.
            fragment.viewModel.value.historyAddedCount.update { it + 1 }
        } else if (r is Result.Error) {
            ToastUtils.show(fragment, "添加失败")
            AppLogger.log("error , ${r.error.errorMessage}")
        }
    }
}
