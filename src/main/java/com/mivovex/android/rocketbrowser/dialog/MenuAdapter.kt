/*
 * Turns the menu's item list into two kinds of rows, chosen per item by its toggle flag. Plain
 * rows are built in code as centred text. The toggle row comes from the toggle item layout; its
 * switch shows model.incognito() and passes user changes to model.saveSwitch.
 */
package com.mivovex.android.rocketbrowser.dialog

import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.privacy.MenuItemData
import com.mivovex.android.rocketbrowser.databinding.ItemMenuToggleBinding
import com.mivovex.android.rocketbrowser.ui.setting.BrowserSettingViewModel
import menu.MenuItemListener
import util.ViewUtils

/** The menu's rows: a plain row runs its action, a toggle row flips the incognito switch. */
class MenuAdapter(
    private val listener: MenuItemListener?,
    private val sheet: MenuBottomSheet,
    private val items: List<MenuItemData>,
    private val model: BrowserSettingViewModel,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    override fun getItemCount() = items.size

    /**
     * 1 means the toggle layout and 0 a plain text row; onCreateViewHolder branches on the same
     * two numbers.
     */
    override fun getItemViewType(position: Int) = if (items[position].toggle) 1 else 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        if (viewType == 1) {
            MenuItemToggleViewHolder(ItemMenuToggleBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        } else {
            MenuItemNormalViewHolder(TextView(parent.context).apply {
                gravity = Gravity.CENTER
                // The padding is in pixels: 40 above and 40 below the title.
                setPadding(0, 40, 0, 40)
            })
        }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        when (holder) {
            is MenuItemNormalViewHolder -> {
                holder.title.text = item.title
                ViewUtils.onClick(holder.title, MenuItemClickListener(listener, sheet, item, holder))
            }

            is MenuItemToggleViewHolder -> {
                val switch = holder.container.switchView
                holder.container.title.text = item.title
                // The old listener is removed before the switch is set from the model, so
                // restoring the saved state on a recycled row does not call saveSwitch. The
                // listener is then put back for real user changes.
                switch.setOnCheckedChangeListener(null)
                switch.isChecked = model.incognito()
                switch.setOnCheckedChangeListener { _, checked -> model.saveSwitch(checked) }
                ViewUtils.onClick(holder.itemView, MenuToggleClickListener(holder))
            }
        }
    }

    class MenuItemNormalViewHolder(val title: TextView) : RecyclerView.ViewHolder(title)

    class MenuItemToggleViewHolder(val container: ItemMenuToggleBinding) : RecyclerView.ViewHolder(container.root)
}
