package app.browser.jobs

import com.mivovex.android.rocketbrowser.ui.browser.HotSearchFragment

/**
 * Collects the hot search flow of the browser view model that matches the fragment's source type.
 */
suspend fun HotSearchFragment.HotSearchStateCollector() {
    // Each source type has its own flow and handler; any type other than 1, 2, 5 or 10 uses the
    // default pair.
    when (sourceType) {
        1 -> browserViewModel.hotSearchFlow1.collect(hotSearchHandler1())
        2 -> browserViewModel.hotSearchFlow2.collect(hotSearchHandler2())
        5 -> browserViewModel.hotSearchFlow5.collect(hotSearchHandler5())
        10 -> browserViewModel.hotSearchFlow10.collect(hotSearchHandler10())
        else -> browserViewModel.hotSearchFlowDefault.collect(hotSearchHandlerDefault())
    }
}
