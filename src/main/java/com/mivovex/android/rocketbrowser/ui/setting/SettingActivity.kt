/*
 * Builds the settings menu. Fixed rows map to SettingClickHandler kinds, the browser row opens
 * BrowserSettingActivity, and the dark mode and user agent rows open a single-choice sheet. Both
 * sheets go through showSheet, which marks the current choice and passes the handler and the value
 * list to SelectListener.
 */
package com.mivovex.android.rocketbrowser.ui.setting

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.browser.handlers.SettingClickHandler
import app.privacy.SelectListener
import com.cshzm.browser.R
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.koin.androidx.viewmodel.ext.android.viewModel
import sheet.ListSheetBuilder
import sheet.ListSheetItem
import theme.ThemeUtils
import util.ViewUtils

class SettingActivity : AppCompatActivity() {
    val browserViewModel: Lazy<BrowserSettingViewModel> = viewModel()

    val settingViewModel: Lazy<BrowserSettingViewModel> = viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_setting)
        mapOf(R.id.setting_back to 10, R.id.setting_agreement to 13, R.id.setting_privacy to 14, R.id.setting_about to 15, R.id.setting_feedback to 16)
            .forEach { (id, kind) -> ViewUtils.onClick(findViewById(id), SettingClickHandler(this, kind)) }
        ViewUtils.onClick(findViewById(R.id.setting_browser)) { startActivity(Intent(this, BrowserSettingActivity::class.java)) }
        ViewUtils.onClick(findViewById(R.id.setting_dark_mode)) {
            val labels = listOf(R.string.dark_mode_default, R.string.dark_mode_force_dark, R.string.dark_mode_follow_system).map(::getText)
            // The values 0, 1 and 2 line up with the three labels, and darkMode() serves directly
            // as the checked index.
            showSheet(R.string.title_dark_mode, labels, browserViewModel.value.darkMode(), SettingClickHandler(this, 3), listOf(0, 1, 2))
        }
        ViewUtils.onClick(findViewById(R.id.setting_ua)) {
            // Blocks the main thread until the user-agent options emit their first value.
            val options = runBlocking { browserViewModel.value.storeProvider.dataFlow().first() }
            // indexOfFirst gives -1 when no option is selected.
            showSheet(R.string.text_ua_setting, options.map { it.label }, options.indexOfFirst { it.selected }, SettingClickHandler(this, 12), options)
        }
    }

    private fun showSheet(title: Int, labels: List<CharSequence>, checkedIndex: Int, handler: SettingClickHandler, items: List<Any>) {
        val builder = ListSheetBuilder(this, true)
        builder.title = getText(title)
        builder.checkedIndex = checkedIndex
        builder.skinManager = ThemeUtils.skinManager(this)
        labels.forEach { builder.items.add(ListSheetItem(null, it)) }
        // labels and items must keep the same order, since the sheet shows one list and
        // SelectListener receives the other.
        builder.onItemClickListener = SelectListener(handler, items, 0)
        builder.build().show()
    }
}
