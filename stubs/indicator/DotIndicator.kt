package indicator

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout

/** Stand-in for the dot indicator library (not served): one dot per page of its pager, the current one dark. */
class DotIndicator(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    interface Pager {
        val count: Int
        val current: Int

        fun onChanged(listener: () -> Unit)
    }

    fun setPager(pager: Pager) {
        pager.onChanged { showDots(pager) }
        showDots(pager)
    }

    private fun showDots(pager: Pager) {
        removeAllViews()
        val size = (6 * resources.displayMetrics.density).toInt()
        repeat(pager.count) { page ->
            val dot = View(context)
            dot.background = GradientDrawable().apply {
                shape = GradientDrawable.OVAL
                setColor(if (page == pager.current) 0xFF333333.toInt() else 0xFFCCCCCC.toInt())
            }
            addView(dot, LayoutParams(size, size).apply { setMargins(size / 2, 0, size / 2, 0) })
        }
    }
}
