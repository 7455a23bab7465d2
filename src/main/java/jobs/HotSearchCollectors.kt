/*
 * Fills the hot-search fragments from BrowserViewModel flows. Each collector runs while its
 * fragment is at least STARTED. It restarts collection after each stop and start, and writes every
 * emitted list into that fragment's lists. The view model is cast to BrowserViewModel, so the
 * fragment's lazyViewModel must hold one.
 */
package jobs

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.mivovex.android.rocketbrowser.ui.browser.HotSearchK2Fragment
import com.mivovex.android.rocketbrowser.ui.browser.HotSearchV2Fragment
import com.mivovex.android.rocketbrowser.ui.browser.viewmodel.BrowserViewModel
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import model.RecommendItem

/** Fills the K2 grid from the hot-search list of its source while the fragment is started. */
class HotSearchK2Collector(private val fragment: HotSearchK2Fragment, completion: Continuation<*>?) :
    suspend (CoroutineScope) -> Unit {
    /**
     * The source type is read each time collection restarts.
     */
    override suspend fun invoke(scope: CoroutineScope) = fragment.repeatOnLifecycle(Lifecycle.State.STARTED) {
        (fragment.lazyViewModel.value as BrowserViewModel).hotSearch(fragment.sourceType)
            .collect { HotSearchK2Fragment.updateHotSearchList(fragment, it) }
    }
}

/** Fills the V2 grid with the first six of the type-10 list. */
class HotSearchV2Collector(private val fragment: HotSearchV2Fragment, completion: Continuation<*>?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = fragment.collect({ hotSearchFlow10 }) {
        // Keeps at most the first six items: a list of 10 leaves 6, and a list of 4 leaves 4.
        fragment.hotSearchList.refill(it.take(6))
        fragment.adapter.notifyDataSetChanged()
    }
}

/** Keeps the type-2 list in the V2 fragment's extraList. */
class HotSearchV2ExtraCollector(private val fragment: HotSearchV2Fragment, completion: Continuation<*>?) :
    suspend (CoroutineScope) -> Unit {
    /**
     * Only refills the list and does not notify an adapter, so a view shows the new items only
     * once it rebinds.
     */
    override suspend fun invoke(scope: CoroutineScope) = fragment.collect({ hotSearchFlow2 }) { fragment.extraList.refill(it) }
}

/**
 * The flow is picked by a lambda with receiver, so callers name a property such as hotSearchFlow10
 * and it is read on the view model each time collection restarts.
 */
private suspend fun HotSearchV2Fragment.collect(
    flow: BrowserViewModel.() -> Flow<List<RecommendItem>>,
    action: (List<RecommendItem>) -> Unit,
) = repeatOnLifecycle(Lifecycle.State.STARTED) { (lazyViewModel.value as BrowserViewModel).flow().collect { action(it) } }

/**
 * Clears, then adds everything, so the list ends up exactly equal to items. The unchecked cast is
 * not checked at runtime, so a list with some other element type takes the RecommendItems anyway.
 */
@Suppress("UNCHECKED_CAST")
private fun ArrayList<*>.refill(items: List<RecommendItem>) = (this as ArrayList<Any>).run {
    clear()
    addAll(items)
}
