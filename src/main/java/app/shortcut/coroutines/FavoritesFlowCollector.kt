package app.shortcut.coroutines

import com.mivovex.android.rocketbrowser.ui.shortcut.FavoritesShortCutFragment
import com.mivovex.android.rocketbrowser.ui.shortcut.viewmodel.ShortCutViewModel

class FavoritesFlowCollector(private val fragment: FavoritesShortCutFragment) {
    suspend fun collect() {
        // viewModel.value must be a ShortCutViewModel, or the cast throws before favoriteList is
        // read.
        (fragment.viewModel.value as ShortCutViewModel).favoriteList.collect(
            FavoritesFlowLambda(fragment)
        )
    }
}
