package app.browser.jobs

import com.mivovex.android.repository.network.Result
import com.mivovex.android.rocketbrowser.ui.browser.BrowserFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import applog.AppLogger
import q1.ShortCutEntry
import util.ToastUtils

/**
 * Runs the short-cut entry action on a background dispatcher and reports an error result to the user.
 */
suspend fun BrowserFragment.ShortCutEntryCollector(entry: ShortCutEntry) {
    // The view model is resolved before switching threads.
    val viewModel = shortCutEntryViewModel
    // Only addEntry runs on the other dispatcher; the result is handled after returning to the
    // caller's context.
    val result = withContext(Dispatchers.IO) {
        viewModel.addEntry(entry)
    }
    // Only an error result is acted on; every other result is ignored.
    when (result) {
        is Result.Error -> {
            // The same error message is passed here and then logged.
            ToastUtils.show(this, result.error.errorMessage)
            AppLogger.log("error , ${result.error.errorMessage}")
        }
        else -> {
        }
    }
}
