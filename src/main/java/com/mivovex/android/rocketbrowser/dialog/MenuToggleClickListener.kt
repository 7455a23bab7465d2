/*
 * Clicking a toggle menu row flips its switch, making the whole row act as the switch.
 */
package com.mivovex.android.rocketbrowser.dialog

import android.view.View

class MenuToggleClickListener(private val holder: MenuAdapter.MenuItemToggleViewHolder) : (View) -> Unit {
    override fun invoke(it: View) {
        holder.container.switchView.toggle()
    }
}
