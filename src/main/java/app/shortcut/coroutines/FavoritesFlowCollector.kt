/*
 * Suspends while collecting the view model's favoriteList, passing each emitted value to a
 * FavoritesFlowLambda.
 */
package app.shortcut.coroutines

import com.mivovex.android.rocketbrowser.ui.shortcut.FavoritesShortCutFragment

class FavoritesFlowCollector(private val fragment: FavoritesShortCutFragment) {
    suspend fun collect() {
        fragment.viewModel.value.favoriteList.collect(
            FavoritesFlowLambda(fragment)
        )
    }
}
