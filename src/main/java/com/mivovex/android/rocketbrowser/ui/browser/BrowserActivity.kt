/*
 * Hosts the browser screen around a TabManager that keeps one BrowserFragment per tab, and wires
 * the menu, back presses, intents, settings and the tab switcher to it. Intents are put into the
 * browser view model's actionFlow; activityFlowHandler handles a non-null intent and then clears
 * the value. While the activity is started, settings from the settings store go into the view
 * model and into each web view TabManager finds. Search and the switcher are added over the
 * content with back-stack entries, so a back press removes them before the tab sees it.
 */
package com.mivovex.android.rocketbrowser.ui.browser

import adlog.AdLogger
import ads.AdSdk
import android.app.Dialog
import android.app.SearchManager
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Bundle
import android.widget.TextView
import androidx.activity.addCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.browser.jobs.ActivityEventCollector
import app.browser.jobs.ActivityFlowCollector
import app.browser.jobs.ActivityStateCollector
import app.browser.jobs.ActivityUpdateCollector
import app.browser.jobs.BitmapCallbackAdapter
import browserdelegate.BrowserDelegate
import com.mivovex.android.rocketbrowser.dialog.MenuBottomSheet
import com.mivovex.android.rocketbrowser.ui.InterstitialAdViewModel
import com.mivovex.android.rocketbrowser.ui.browser.viewmodel.BrowserViewModel
import com.mivovex.android.rocketbrowser.ui.search.SearchFragment
import com.mivovex.android.rocketbrowser.ui.setting.BrowserSettingViewModel
import com.cshzm.browser.R
import entity.SearchEngines
import k2.BrowserTab
import k2.TabListener
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import menu.MenuItemListener
import org.koin.android.ext.android.get
import org.koin.androidx.viewmodel.ext.android.viewModel as koinViewModel
import permission.PermissionBuilder
import settings.SettingsStore
import util.ViewUtils

/** The browser: its tabs, a BrowserFragment each, and the menu; opens the URL of a VIEW intent and the search of an RBSearch intent. */
class BrowserActivity : AppCompatActivity(), BrowserDelegate, TabListener, MenuItemListener {
    private val browserViewModel: BrowserViewModel by koinViewModel()

    private val interstitialAdViewModel: InterstitialAdViewModel by koinViewModel()

    private val settingViewModel: BrowserSettingViewModel by koinViewModel()

    private val tabs = TabManager(this)

    var permissionDialog: Dialog? = null

    var permissionRequest: PermissionBuilder? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_browser)
        // A fresh start opens one empty tab. After recreation the fragment manager has already
        // brought the tab fragments back, so restore only rebuilds the tab list from them.
        if (savedInstanceState == null) tabs.open("") else tabs.restore()
        ViewUtils.onClick(findViewById(R.id.btn_menu)) { MenuBottomSheet(this, this).show() }
        browserViewModel.actionFlow.value = intent
        onBackPressedDispatcher.addCallback(this) {
            // Overlays on the back stack are popped first. Otherwise the current tab handles the
            // press, and finish runs when there is no current tab or when handleBackPress yields
            // null.
            if (supportFragmentManager.backStackEntryCount > 0) supportFragmentManager.popBackStack()
            else currentTab()?.handleBackPress() ?: finish()
        }
        lifecycleScope.launch {
            // These collectors restart each time the activity reaches STARTED and are cancelled
            // when it stops.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch { ActivityEventCollector() }
                launch { ActivityStateCollector() }
                launch { ActivityUpdateCollector() }
                launch { ActivityFlowCollector() }
                launch {
                    get<SettingsStore>().settings.collect { settings ->
                        browserViewModel.settings.value = settings
                        tabs.webViews().forEach { it.applySettings(settings) }
                    }
                }
            }
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        browserViewModel.actionFlow.value = intent
    }

    fun eventViewModel() = interstitialAdViewModel

    fun activityViewModel() = browserViewModel

    fun activityEventHandler() = FlowCollector<Any?> {}

    fun activityUpdateHandler() = FlowCollector<Any?> {}

    /** The interstitial is asked for; the ad SDK is not initialised here, so none shows. */
    fun activityStateHandler() = FlowCollector<Boolean> { show ->
        if (show && !AdSdk.isInitialized()) {
            AdLogger.log("CJAdSdk.AdLoad", "Sdk is not init, just return. ")
            interstitialAdViewModel.setShouldShow(false)
        }
    }

    fun activityFlowHandler() = FlowCollector<Intent?> { intent ->
        if (intent != null) {
            handleIntent(intent)
            // Clearing the value stops a collector that restarts after a stop from getting the
            // same intent a second time, since a StateFlow keeps its last value.
            browserViewModel.actionFlow.value = null
        }
    }

    private fun handleIntent(intent: Intent) {
        // Actions other than VIEW and RBSearch are ignored, and a VIEW intent without a data
        // string does nothing.
        when (intent.action) {
            Intent.ACTION_VIEW -> intent.dataString?.let { currentTab()?.loadUrl(it, false) }
            "RBSearch" -> {
                val url = SearchEngines.urlFor(intent.getStringExtra(SearchManager.QUERY).orEmpty())
                if (intent.getBooleanExtra("RBRequestLoadAd", false)) interstitialAdViewModel.setShouldShow(true)
                // With RBOpenUrlInNewTab set, the search opens in a new tab; otherwise the current
                // tab loads it, with RBClearHistory passed to loadUrl.
                if (intent.getBooleanExtra("RBOpenUrlInNewTab", false)) {
                    tabs.open(url)
                } else {
                    currentTab()?.loadUrl(url, intent.getBooleanExtra("RBClearHistory", false))
                }
            }
        }
    }

    /** Opens the search screen over the home with the search bar's text. */
    fun showSearch() {
        val arguments = bundleOf(
            "searchKeyword" to findViewById<TextView>(R.id.text_search).text.toString(),
            "fromHome" to !browserViewModel.isShowing,
        )
        supportFragmentManager.beginTransaction()
            .add(android.R.id.content, SearchFragment().apply { this.arguments = arguments })
            .addToBackStack(null)
            .commit()
    }

    fun viewModel() = settingViewModel

    fun tabManager() = tabs

    fun currentTab() = tabs.currentTab()

    /** Snapshots the current tab for the switcher, then shows it over the browser. */
    fun showTabs() {
        val fragment = tabs.currentTab() ?: return
        // A non-null currentTab() means current is set, so the !! holds here.
        val tab = tabs.current!!
        val view = fragment.requireView()
        // Bitmap.createBitmap rejects a zero width or height, so a view that is not yet laid out,
        // at 0 by 0, gets a 1 by 1 bitmap.
        val bitmap = Bitmap.createBitmap(maxOf(1, view.width), maxOf(1, view.height), Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        // The lambda stores the snapshot and the fragment's page title on the tab, for the
        // switcher's cells.
        BitmapCallbackAdapter(fragment, { tab.preview = it; tab.title = fragment.currentTitle }, 0)(bitmap)
        supportFragmentManager.beginTransaction().add(android.R.id.content, TabPreviewFragment()).addToBackStack(null).commit()
    }

    fun switchTab(tab: BrowserTab) {
        // Pops the top back-stack entry at once and before the tab changes; that entry is the
        // switcher when showTabs opened it.
        supportFragmentManager.popBackStackImmediate()
        tabs.switchTo(tab)
    }

    fun closeTab(tab: BrowserTab) = tabs.close(tab)

    fun newTab() {
        supportFragmentManager.popBackStackImmediate()
        tabs.open("")
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        permissionRequest?.onResult(requestCode, grantResults)
    }

    override fun onReceivedTitle(title: String) {
        currentTab()?.currentTitle = title
    }

    override fun onReceivedIcon(icon: Bitmap) {
        // tryEmit does not suspend. If the flow's one-slot buffer is still full, the new icon is
        // dropped.
        browserViewModel.iconFlow.tryEmit(icon)
    }
}
