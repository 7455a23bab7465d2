package app.browser.jobs

import android.graphics.Bitmap
import com.mivovex.android.rocketbrowser.ui.browser.BrowserFragment
import kotlinx.coroutines.flow.FlowCollector
import org.koin.core.context.GlobalContext
import q1.ShortCutEntryRepository

/** Only the current tab, the one not hidden, takes the page icons and the searches. */
fun BrowserFragment.browserIconHandler() = FlowCollector<Bitmap> { if (!isHidden) pageIcon = it }

fun BrowserFragment.browserSearchHandler() = FlowCollector<String> { if (!isHidden) startSearch(it) }

val BrowserFragment.shortCutEntryViewModel: ShortCutEntryRepository
    get() = GlobalContext.get().get()

/** The names of the shortcut entries opened last, newest first (kept as JSON). */
class RecentNames(val names: ArrayList<String>)
