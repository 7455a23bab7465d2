package handlers

import com.mivovex.android.rocketbrowser.ui.browser.BrowserFragment
import model.RecommendItem

/** Kind 7: a hot-search grid item starts its search (through the search flow); kind 0 gives nothing. */
class BrowserCallback(private val fragment: BrowserFragment, private val kind: Int) : () -> Any, (Any?) -> Any {
    override fun invoke(): Any = Unit

    override fun invoke(arg: Any?): Any {
        if (kind == 7) fragment.browserViewModel.searchFlow.tryEmit((arg as RecommendItem).text)
        return Unit
    }
}
