/*
 * Builds the marquee's rows from the view model's hot-search flow while the fragment's view is
 * started. Each new list replaces every row, and a row's tap goes to the fragment as a hot-search
 * item.
 */
package marquee

import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.mivovex.android.rocketbrowser.ui.browser.BrowserFragment
import hotsearch.HotSearchItem
import kotlinx.coroutines.launch

/** Fills a home marquee with the hot-search keywords of the source type that its view's tag names. */
class MarqueeAdapter(private val fragment: BrowserFragment) {
    fun attach(view: MarqueeView) {
        // The tag must hold a decimal number; a missing tag becomes "null" and toInt throws.
        val sourceType = view.tag.toString().toInt()
        val owner = fragment.viewLifecycleOwner
        owner.lifecycleScope.launch {
            // Collection stops when the view drops below STARTED and begins again from the flow on
            // the next start, so the rows are then rebuilt.
            owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                fragment.browserViewModel.hotSearch(sourceType).collect { items ->
                    view.removeAllViews()
                    for (item in items) {
                        view.addView(TextView(view.context).apply {
                            text = item.text
                            setOnClickListener { fragment.onItemClick(HotSearchItem(item.text)) }
                        })
                    }
                }
            }
        }
    }
}
