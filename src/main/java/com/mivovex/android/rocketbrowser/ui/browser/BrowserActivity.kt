package com.mivovex.android.rocketbrowser.ui.browser

import androidx.appcompat.app.AppCompatActivity

/** The browser; its home and pages come with the browser issue. */
class BrowserActivity : AppCompatActivity()
