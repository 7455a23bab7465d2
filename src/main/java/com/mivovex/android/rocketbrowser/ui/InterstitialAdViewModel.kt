package com.mivovex.android.rocketbrowser.ui

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.emptyFlow

/** Whether an interstitial ad should show; its events and updates come from the ad SDK, which sends none here. */
class InterstitialAdViewModel : ViewModel() {
    val stateFlow = MutableStateFlow(false)
    val eventFlow: Flow<Nothing> = emptyFlow()
    val updateFlow: Flow<Nothing> = emptyFlow()

    fun setShouldShow(show: Boolean) {
        stateFlow.value = show
    }
}
