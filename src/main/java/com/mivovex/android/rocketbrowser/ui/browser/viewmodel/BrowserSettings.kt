/*
 * Browser settings as one immutable value; its defaults are the view model's starting settings.
 */
package com.mivovex.android.rocketbrowser.ui.browser.viewmodel

data class BrowserSettings(
    val javaScriptEnabled: Boolean = true,
    val darkMode: Int = 0,
    val imageMode: Int = 0,
    val uaId: Int = 0,
    val fontSize: Int = 100,
    val incognito: Boolean = false,
)
