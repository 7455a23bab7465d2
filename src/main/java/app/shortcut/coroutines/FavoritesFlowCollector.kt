package app.shortcut.coroutines

import com.mivovex.android.rocketbrowser.ui.shortcut.FavoritesShortCutFragment
import com.mivovex.android.rocketbrowser.ui.shortcut.viewmodel.ShortCutViewModel

class FavoritesFlowCollector(private val fragment: FavoritesShortCutFragment) {
    suspend fun collect() {
        // viewModel.value must be a ShortCutViewModel, or the cast throws before favoriteList is
        // read.
        k8.d0_2.q(
            (fragment.viewModel.value as ShortCutViewModel).favoriteList,
            FavoritesFlowLambda(fragment)
        )
    }
}
