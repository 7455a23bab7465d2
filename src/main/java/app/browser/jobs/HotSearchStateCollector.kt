package app.browser.jobs

import com.mivovex.android.rocketbrowser.ui.browser.HotSearchFragment

/**
 * Collects the hot search flow of the browser view model that matches the fragment's source type.
 */
suspend fun HotSearchFragment.HotSearchStateCollector() {
    // Each source type has its own flow, all with the same handler; any type other than 1, 2, 5
    // or 10 uses the default flow.
    when (sourceType) {
        1 -> browserViewModel.hotSearchFlow1.collect(hotSearchHandler())
        2 -> browserViewModel.hotSearchFlow2.collect(hotSearchHandler())
        5 -> browserViewModel.hotSearchFlow5.collect(hotSearchHandler())
        10 -> browserViewModel.hotSearchFlow10.collect(hotSearchHandler())
        else -> browserViewModel.hotSearchFlowDefault.collect(hotSearchHandler())
    }
}
