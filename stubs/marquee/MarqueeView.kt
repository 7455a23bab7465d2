package marquee

import android.content.Context
import android.util.AttributeSet
import android.widget.AdapterViewFlipper

/** Stand-in for the marquee view library (not served): a flipper that shows its adapter's items in turn. */
class MarqueeView(context: Context, attrs: AttributeSet?) : AdapterViewFlipper(context, attrs)
