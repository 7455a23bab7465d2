package jobs

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import com.mivovex.android.rocketbrowser.ui.browser.viewmodel.BrowserViewModel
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
        val store = (owner() as ViewModelStoreOwner).viewModelStore
        val cls = when (kind) {
            else -> BrowserViewModel::class
        } as KClass<T>
        val scope = GlobalContext.get().scopeRegistry.rootScope
        return resolveViewModel(cls, store, null, CreationExtras.Empty, null, scope, null)
    }
}
