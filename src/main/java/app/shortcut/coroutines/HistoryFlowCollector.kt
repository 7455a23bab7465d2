package app.shortcut.coroutines

import com.mivovex.android.rocketbrowser.ui.shortcut.HistoryShortCutFragment
import com.mivovex.android.rocketbrowser.ui.shortcut.viewmodel.ShortCutViewModel

class HistoryFlowCollector(private val fragment: HistoryShortCutFragment) {
    suspend fun collect() {
        // viewModel.value must be a ShortCutViewModel, or the cast throws before historyList is
        // read.
        (fragment.viewModel.value as ShortCutViewModel).historyList.collect(
            HistoryFlowLambda(fragment)
        )
    }
}
