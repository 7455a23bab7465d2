package com.mivovex.android.rocketbrowser.ui.browser

import adlog.AdLogger
import ads.AdSdk
import android.app.SearchManager
import android.content.Intent
import android.graphics.Bitmap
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
import browserdelegate.BrowserDelegate
import com.mivovex.android.rocketbrowser.ui.InterstitialAdViewModel
import com.mivovex.android.rocketbrowser.ui.browser.viewmodel.BrowserViewModel
import com.mivovex.android.rocketbrowser.ui.search.SearchFragment
import com.cshzm.browser.R
import entity.SearchEngines
import k2.TabListener
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import org.koin.android.ext.android.get
import org.koin.androidx.viewmodel.ext.android.viewModel
import settings.SettingsStore

/** The browser: BrowserFragment as its home; opens the URL of a VIEW intent and the search of an RBSearch intent. */
class BrowserActivity : AppCompatActivity(), BrowserDelegate, TabListener {
    private val browserViewModel: BrowserViewModel by viewModel()

    private val interstitialAdViewModel: InterstitialAdViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(android.R.id.content, BrowserFragment().apply { arguments = Bundle() }, TAB)
                .commit()
        }
        browserViewModel.actionFlow.value = intent
        onBackPressedDispatcher.addCallback(this) {
            if (supportFragmentManager.backStackEntryCount > 0) supportFragmentManager.popBackStack()
            else currentTab()?.handleBackPress() ?: finish()
        }
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch { ActivityEventCollector() }
                launch { ActivityStateCollector() }
                launch { ActivityUpdateCollector() }
                launch { ActivityFlowCollector() }
                launch { get<SettingsStore>().settings.collect { browserViewModel.settings.value = it } }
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
            browserViewModel.actionFlow.value = null
        }
    }

    private fun handleIntent(intent: Intent) {
        when (intent.action) {
            Intent.ACTION_VIEW -> intent.dataString?.let { currentTab()?.loadUrl(it, false) }
            "RBSearch" -> {
                val url = SearchEngines.searchUrl(intent.getStringExtra(SearchManager.QUERY).orEmpty())
                if (intent.getBooleanExtra("RBRequestLoadAd", false)) interstitialAdViewModel.setShouldShow(true)
                if (intent.getBooleanExtra("RBOpenUrlInNewTab", false)) {
                    supportFragmentManager.beginTransaction()
                        .replace(android.R.id.content, BrowserFragment().apply { arguments = bundleOf("mUrl" to url) }, TAB)
                        .commit()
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

    fun tabManager() = this

    fun currentTab() = supportFragmentManager.findFragmentByTag(TAB) as BrowserFragment?

    override fun onReceivedTitle(title: String) {
        currentTab()?.currentTitle = title
    }

    override fun onReceivedIcon(icon: Bitmap) {
        browserViewModel.iconFlow.tryEmit(icon)
    }

    private companion object {
        const val TAB = "browser"
    }
}
