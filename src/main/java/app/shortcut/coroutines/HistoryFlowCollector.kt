/*
 * Suspends while collecting the view model's historyList, passing each emitted value to a
 * HistoryFlowLambda.
 */
package app.shortcut.coroutines

import com.mivovex.android.rocketbrowser.ui.shortcut.HistoryShortCutFragment

class HistoryFlowCollector(private val fragment: HistoryShortCutFragment) {
    suspend fun collect() {
        fragment.viewModel.value.historyList.collect(
            HistoryFlowLambda(fragment)
        )
    }
}
