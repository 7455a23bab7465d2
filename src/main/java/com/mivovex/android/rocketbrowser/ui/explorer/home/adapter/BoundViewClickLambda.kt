package com.mivovex.android.rocketbrowser.ui.explorer.home.adapter

import android.view.View
import p2.HomeItem

/**
 * Lambda wrapper for view click event with an item argument.
 */
class BoundViewClickLambda(
    val item: HomeItem,
    val onClick: (HomeItem) -> Unit
) : (View) -> Unit {

    /**
     * View가 클릭됬을 때 호출되는 람다
     *
     */
    override fun invoke(v: View) {
        // Always passes the item captured at construction, whichever view fires the click.
        onClick.invoke(item)
    }
}
