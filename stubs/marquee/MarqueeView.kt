package marquee

import android.content.Context
import android.util.AttributeSet
import android.widget.ViewFlipper

/**
 * Stand-in for the marquee library's view (not served): a ViewFlipper that hands itself to its
 * adapter, which fills it with one view per line; flipping is ViewFlipper's own.
 */
class MarqueeView(context: Context, attrs: AttributeSet? = null) : ViewFlipper(context, attrs) {
    fun setAdapter(adapter: MarqueeAdapter) {
        adapter.attach(this)
    }
}
