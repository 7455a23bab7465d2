package callback

import android.view.View

/** The search screen's callbacks; the listeners reach the screen through them. */
interface UrlCopyCallback

interface CurrentUrlCallback : UrlCopyCallback

interface SearchHistoryItemCallback

interface SearchHistoryCallback : SearchHistoryItemCallback

interface HistoryCallback : SearchHistoryCallback

interface RecommendCallback

/** A long press on a history keyword is taken and does nothing. */
class HistoryLongClickListener : View.OnLongClickListener {
    override fun onLongClick(v: View) = true
}

/** A callback that does nothing. */
class NoopCallback : () -> Unit {
    override fun invoke() {}

    companion object {
        @JvmField
        val INSTANCE = NoopCallback()
    }
}
