package com.mivovex.android.rocketbrowser.ui.explorer.home.adapter

import android.view.View

/**
 * Lambda wrapper for view click event.
 */
class ViewClickLambda(val action: () -> Unit) : (View) -> Unit {

    /**
     * View가 클릭됬을 때 호출되는 람다
     *
     */
    override fun invoke(v: View) {
        // The clicked view is ignored, because the action takes no arguments.
        action.invoke()
    }
}
