/*
 * Extends WebView with settings and callbacks. applySettings maps a BrowserSettings onto the
 * WebSettings; it runs at construction and can run again later. The web client records each
 * finished page in HistoryStore unless incognito is on, then notifies the WebViewCallback, and the
 * chrome client forwards titles and icons to the BrowserDelegate. Both receivers sit in nullable
 * fields, so events that arrive before they are set are dropped. setClearHistory arms a one-time
 * clearing of the back history at the next finished load.
 */
package com.mivovex.android.rocketbrowser.browser.web

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.os.Build
import android.webkit.WebSettings
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import browserdelegate.BrowserDelegate
import browserdelegate.WebViewCallback
import com.mivovex.android.rocketbrowser.ui.browser.viewmodel.BrowserSettings
import history.HistoryItem
import history.HistoryStore
import useragent.UserAgents

/** The browser's web view: it applies the settings given at creation and passes the page's title and icon on; in incognito it keeps no history. */
@SuppressLint("SetJavaScriptEnabled", "ViewConstructor")
class RocketWebView(context: Context, settings: BrowserSettings) : WebView(context) {
    private var callback: WebViewCallback? = null
    private var delegate: BrowserDelegate? = null
    /**
     * One-time flag, read and reset by the next onPageFinished.
     */
    private var clearHistory = false
    /**
     * Copied from the settings by applySettings and checked at each finished page.
     */
    private var incognito = false

    init {
        applySettings(settings)
        webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView, url: String?) {
                if (clearHistory) {
                    // The flag drops first, so only this one load clears the history and later
                    // pages keep theirs.
                    clearHistory = false
                    view.clearHistory()
                }
                // A blank or missing title falls back to the URL, so a page titled "  " is stored
                // with its URL as the title; a null URL stores nothing.
                if (!incognito) url?.let { HistoryStore.add(HistoryItem(it, view.title?.takeIf(String::isNotBlank) ?: it)) }
                url?.let { callback?.onPageFinished(it) }
            }
        }
        webChromeClient = object : WebChromeClient() {
            override fun onReceivedTitle(view: WebView, title: String?) {
                title?.let { delegate?.onReceivedTitle(it) }
            }

            override fun onReceivedIcon(view: WebView, icon: Bitmap?) {
                icon?.let { delegate?.onReceivedIcon(it) }
            }
        }
    }

    fun applySettings(browserSettings: BrowserSettings) {
        settings.javaScriptEnabled = browserSettings.javaScriptEnabled
        // imageMode 0 loads images; 2 stops automatic loading and also blocks network images; 1,
        // or any other value, stops automatic loading without blocking network images.
        settings.loadsImagesAutomatically = browserSettings.imageMode == 0
        settings.blockNetworkImage = browserSettings.imageMode == 2
        settings.userAgentString = UserAgents.value(browserSettings.uaId)
        settings.textZoom = browserSettings.fontSize
        incognito = browserSettings.incognito
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // darkMode picks off, on or auto as 0, 1 or 2, and any other value throws
            // ArrayIndexOutOfBoundsException; below Android 10 the setting is skipped.
            settings.forceDark = intArrayOf(WebSettings.FORCE_DARK_OFF, WebSettings.FORCE_DARK_ON, WebSettings.FORCE_DARK_AUTO)[browserSettings.darkMode]
        }
    }

    fun setWebViewCallback(callback: WebViewCallback?) {
        this.callback = callback
    }

    fun setBrowserDelegate(delegate: BrowserDelegate?) {
        this.delegate = delegate
    }

    /** When set, the history is cleared once the next page has loaded, so that page is the first. */
    fun setClearHistory(clear: Boolean) {
        clearHistory = clear
    }
}
