/*
 * Shows the browser settings screen, backed by BrowserSettingViewModel from Koin. The switch takes
 * its first state from a blocking read before its listener is attached, so restoring it does not
 * write back. The back button and the rows go to BrowserSettingClickHandler kinds 0, 2, 4 and 5.
 */
package com.mivovex.android.rocketbrowser.ui.setting

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import app.browser.handlers.BrowserSettingClickHandler
import app.browser.handlers.BrowserSettingLifecycleCollector
import app.browser.handlers.ReadBooleanSettingJob
import com.mivovex.android.rocketbrowser.databinding.ActivityBrowserSettingBinding
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import util.ViewUtils
import org.koin.androidx.viewmodel.ext.android.viewModel as koinViewModel

/** The browser settings: font size, user agent and the incognito switch. */
class BrowserSettingActivity : AppCompatActivity() {
    val viewModel: BrowserSettingViewModel by koinViewModel()

    lateinit var binding: ActivityBrowserSettingBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityBrowserSettingBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // runBlocking holds the main thread until the read finishes.
        binding.switchView.isChecked = runBlocking { ReadBooleanSettingJob(viewModel).run() }
        binding.switchView.setOnCheckedChangeListener { _, checked -> viewModel.saveSwitch(checked) }
        ViewUtils.onClick(binding.btnBack, BrowserSettingClickHandler(this, 0))
        ViewUtils.onClick(binding.fontSizeRow, BrowserSettingClickHandler(this, 2))
        ViewUtils.onClick(binding.uaRow, BrowserSettingClickHandler(this, 4))
        ViewUtils.onClick(binding.switchRow, BrowserSettingClickHandler(this, 5))
        // The collector starts with this activity and is cancelled with lifecycleScope when the
        // activity is destroyed.
        lifecycleScope.launch { with(BrowserSettingLifecycleCollector(this@BrowserSettingActivity)) { collect() } }
    }
}
