/*
 * Runs start-up in order: it inflates LauncherView, starts the progress animation, and shows
 * either the splash ad or PrivacyDialog first. Agreeing stores the flag and continues to the
 * splash, while the dialog's other callback finishes the activity. When the splash ends,
 * dismissHandler gets whether the ad was clicked, BrowserActivity starts, and this activity
 * finishes.
 */
package com.mivovex.android.rocketbrowser.ui.launcher

import ads.AdManager
import android.content.Intent
import android.hardware.SensorEventListener
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.browser.handlers.SplashDismissHandler
import app.privacy.MultiActionLambda
import app.privacy.PrivacyDialog
import app.startup.LauncherView
import com.mivovex.android.rocketbrowser.ui.browser.BrowserActivity
import delegate.CacheProvider
import kotlin.jvm.internal.Ref
import search.ui.ProviderFactory
import splash.SplashAdController
import splash.SplashAdListener

/** The launcher: progress bar, privacy dialog on first run, splash ad, then the browser. */
class LauncherActivity : AppCompatActivity(), SplashAdListener {
    val launcherView = LauncherView()

    val adManager = AdManager()

    lateinit var splashController: SplashAdController

    lateinit var dismissHandler: SplashDismissHandler

    /** Kept in the default MMKV under its name. */
    private var privacyAgreed by MultiActionLambda.kindNineteen(ProviderFactory.MMKVProvider) as CacheProvider

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(launcherView.inflate(this))
        launcherView.startProgressAnimation()
        // Any value other than true leads to the dialog.
        if (privacyAgreed == true) {
            showSplash()
        } else {
            PrivacyDialog(this, ::onPrivacyAgreed, ::finish).privacyDialog.show()
        }
    }

    private fun onPrivacyAgreed() {
        // Stored before the splash so that later launches skip the dialog.
        privacyAgreed = true
        showSplash()
    }

    /**
     * Both lateinit fields are set here, and onSplashEnd reads dismissHandler, so the splash must
     * not end before this method has run.
     */
    private fun showSplash() {
        splashController = SplashAdController(this)
        dismissHandler = SplashDismissHandler(splashController, Ref.ObjectRef<SensorEventListener?>(), adManager, this, splashController.bean)
        adManager.register(this)
        splashController.show(launcherView.binding.splashAdContainer, adManager)
    }

    override fun onSplashEnd(clicked: Boolean) {
        dismissHandler(clicked)
        startActivity(Intent(this, BrowserActivity::class.java))
        finish()
    }

    override fun onDestroy() {
        // Stops the progress animation so that it does not keep running after the activity is
        // gone.
        launcherView.animator?.cancel()
        super.onDestroy()
    }
}
