package app.browser.jobs

import android.graphics.Bitmap
import com.mivovex.android.rocketbrowser.ui.browser.BrowserFragment
import kotlinx.coroutines.flow.FlowCollector
import org.koin.core.context.GlobalContext
import q1.ShortCutEntryRepository

fun BrowserFragment.browserIconHandler() = FlowCollector<Bitmap> { pageIcon = it }

fun BrowserFragment.browserSearchHandler() = FlowCollector<String> { startSearch(it) }

val BrowserFragment.shortCutEntryViewModel: ShortCutEntryRepository
    get() = GlobalContext.get().get()

/** The names of the shortcut entries opened last, newest first (kept as JSON). */
class RecentNames(val names: ArrayList<String>)
