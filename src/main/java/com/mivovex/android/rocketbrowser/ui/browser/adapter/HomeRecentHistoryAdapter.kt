package com.mivovex.android.rocketbrowser.ui.browser.adapter

/** The home's recent history list; no screen of this app shows it. */
class HomeRecentHistoryAdapter
