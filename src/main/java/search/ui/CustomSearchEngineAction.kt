/*
 * Click handler for CustomSearchEngineActivity whose kind picks the action: kind 0 finishes the
 * activity, and any other kind shows a toast.
 */
package search.ui

import android.view.View
import com.mivovex.android.rocketbrowser.ui.search.CustomSearchEngineActivity
import util.ToastUtils

class CustomSearchEngineAction(
    private val activity: CustomSearchEngineActivity,
    private val kind: Int
) : (View) -> Unit {

    override fun invoke(view: View) {
        when (kind) {
            0 -> activity.finish()
            else -> ToastUtils.show(activity, "添加")
        }
    }
}
