/*
 * Wraps FavoriteStateViewModel's add and remove calls as suspend functions of a CoroutineScope, so
 * they fit where a coroutine block is expected, such as launch. The scope and continuation
 * arguments are not used.
 */
package favorite

import android.graphics.Bitmap
import com.mivovex.android.rocketbrowser.ui.browser.viewmodel.FavoriteStateViewModel
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

class AddFavoriteJob(
    private val viewModel: FavoriteStateViewModel,
    private val title: String,
    private val icon: Bitmap?,
    continuation: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    /**
     * Passes on the title and the icon, which may be null, to the view model.
     */
    override suspend fun invoke(scope: CoroutineScope) = viewModel.add(title, icon)
}

class RemoveFavoriteJob(private val viewModel: FavoriteStateViewModel, continuation: Continuation<*>?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = viewModel.remove()
}
