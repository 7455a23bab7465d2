/*
 * Builds a view model on demand in the store of the owner the lambda returns, and the caller's
 * type parameter must match the kind. Kind 3 gives FavoriteStateViewModel through a local factory.
 * Kind 1 gives InterstitialAdViewModel, and any other kind gives BrowserViewModel, both resolved
 * through Koin's root scope.
 */
package jobs

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import com.mivovex.android.rocketbrowser.ui.InterstitialAdViewModel
import com.mivovex.android.rocketbrowser.ui.browser.viewmodel.BrowserViewModel
import com.mivovex.android.rocketbrowser.ui.browser.viewmodel.FavoriteStateViewModel
import kotlin.reflect.KClass
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.context.GlobalContext

/** Gets the view model of [kind] from Koin, in the store of the owner that [owner] gives. */
class ViewModelInitializer<T : ViewModel>(
    private val fragment: Fragment,
    private val owner: () -> Any,
    private val kind: Int,
) : () -> T {
    @OptIn(KoinInternalApi::class)
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): T {
        // owner is called each time, and whatever it returns must be a ViewModelStoreOwner, or the
        // cast throws.
        val store = (owner() as ViewModelStoreOwner).viewModelStore
        // Kind 3: the favorite state of the page that the fragment's mUrl argument holds.
        if (kind == 3) {
            // The lambda reads the mUrl argument each time it is called and gives "" when there
            // are no arguments or no such key.
            val factory = viewModelFactory { initializer { FavoriteStateViewModel { fragment.arguments?.getString("mUrl").orEmpty() } } }
            // The provider keeps one instance per class in the store, so the factory only runs
            // when the store has no FavoriteStateViewModel yet.
            return ViewModelProvider(store, factory)[FavoriteStateViewModel::class.java] as T
        }
        // The cast to KClass<T> is unchecked; a T that does not match the chosen class fails later
        // with a ClassCastException where the result is used.
        val cls = when (kind) {
            1 -> InterstitialAdViewModel::class
            else -> BrowserViewModel::class
        } as KClass<T>
        // Resolves in Koin's root scope with no qualifier, key or parameters; Koin creates the
        // instance or takes the one already in the store.
        val scope = GlobalContext.get().scopeRegistry.rootScope
        return resolveViewModel(cls, store, null, CreationExtras.Empty, null, scope, null)
    }
}
