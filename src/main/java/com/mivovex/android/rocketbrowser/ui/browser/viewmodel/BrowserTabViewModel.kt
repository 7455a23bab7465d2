package com.mivovex.android.rocketbrowser.ui.browser.viewmodel

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow

/** The current tab's title and URL. */
class BrowserTabViewModel : ViewModel() {
    val tabFlow = MutableStateFlow("" to "")
}
