package com.mivovex.android.rocketbrowser.ui.browser.viewmodel

data class BrowserSettings(val javaScriptEnabled: Boolean = true)
