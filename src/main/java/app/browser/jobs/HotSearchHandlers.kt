/*
 * Extension helpers for HotSearchFragment: its view model as BrowserViewModel, a lifecycle block,
 * and a collector that hands each emitted list to updateHotSearchList.
 */
package app.browser.jobs

import com.mivovex.android.rocketbrowser.ui.browser.HotSearchFragment
import com.mivovex.android.rocketbrowser.ui.browser.viewmodel.BrowserViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import model.RecommendItem

/**
 * Each access reads the lazy value and casts it, so a different view model type throws
 * ClassCastException.
 */
val HotSearchFragment.browserViewModel get() = lazyViewModel.value as BrowserViewModel

fun HotSearchFragment.hotSearchLifecycleHandler(): suspend CoroutineScope.() -> Unit = { HotSearchStateCollector() }

fun HotSearchFragment.hotSearchHandler() =
    FlowCollector<List<RecommendItem>> { HotSearchFragment.updateHotSearchList(this, it) }
