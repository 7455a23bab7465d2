/*
 * Builds the browser menu as a bottom sheet holding a four-column grid of the fixed rows below,
 * each a MenuItemData with a menu id and a title. The listener and the activity's settings view
 * model go to MenuAdapter, which binds the rows.
 */
package com.mivovex.android.rocketbrowser.dialog

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.privacy.MenuItemData
import com.cshzm.browser.R
import com.mivovex.android.rocketbrowser.ui.browser.BrowserActivity
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet
import menu.MenuItemListener

/** The browser's menu: four rows a line, and the incognito switch across the whole line. */
class MenuBottomSheet(activity: BrowserActivity, listener: MenuItemListener?) : QMUIBottomSheet(activity) {
    init {
        // Twelve plain rows fill three lines of four. The last row, with id 0 and the toggle flag
        // set, is the only toggle.
        val rows = listOf(
            MenuItemData(R.id.menu_id_favorites, "收藏"),
            MenuItemData(R.id.menu_id_history, "历史"),
            MenuItemData(R.id.menu_id_windows, "窗口"),
            MenuItemData(R.id.menu_id_refresh, "刷新"),
            MenuItemData(R.id.menu_id_explorer, "文件"),
            MenuItemData(R.id.menu_id_dark_mode, "深色模式"),
            MenuItemData(R.id.menu_id_no_image, "无图模式"),
            MenuItemData(R.id.menu_id_clear_cache, "清除缓存"),
            MenuItemData(R.id.menu_id_ua_setting, "UA设置"),
            MenuItemData(R.id.menu_id_font, "字体大小"),
            MenuItemData(R.id.menu_id_set, "设置"),
            MenuItemData(R.id.menu_id_exit, "退出"),
            MenuItemData(0, "无痕浏览", true),
        )
        val layout = GridLayoutManager(activity, 4)
        layout.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            // A toggle row spans all four columns and every other row takes one, so the incognito
            // row sits alone on a fourth line.
            override fun getSpanSize(position: Int) = if (rows[position].toggle) 4 else 1
        }
        val list = RecyclerView(activity)
        list.layoutManager = layout
        list.adapter = MenuAdapter(listener, this, rows, activity.viewModel())
        addContentView(list)
    }
}
