/*
 * Packs several unrelated one-argument callbacks into one class: kind picks the branch, and first
 * and second carry captured values that are cast back on each call. The generic invoke routes
 * kinds 0, 1, 3, 4, 6 and 8 to the View overload, kinds 9 and 10 to the Throwable overload, and
 * handles the rest itself. No cast is checked, so a value that does not fit the kind throws
 * ClassCastException.
 */
package app.privacy

import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import browser.BrowserViewModelTask
import callbacks.CallbackDispatcher
import com.mivovex.android.rocketbrowser.dialog.UaBottomSheet
import com.mivovex.android.rocketbrowser.ui.browser.BrowserActivity
import com.mivovex.android.rocketbrowser.ui.browser.BrowserFragment
import com.mivovex.android.rocketbrowser.ui.browser.adapter.HomeRecentHistoryAdapter
import com.mivovex.android.rocketbrowser.ui.browser.viewmodel.BrowserViewModel
import com.mivovex.android.rocketbrowser.ui.shortcut.ItemLinkShortCutFragment
import com.mivovex.android.rocketbrowser.ui.shortcut.adapter.ItemLinkShortCutAdapter
import com.qmuiteam.qmui.widget.dialog.QMUIBaseDialog
import app.model.LinkItem
import home.LinkRecordItem
import java.io.IOException
import kotlin.jvm.internal.Lambda
import scheduling.HandlerRef
import app.shortcut.coroutines.ShortCutSaveAction
import storage.LockHolder
import storage.ResourceCloser
import applog.AppLogger
import kotlinx.coroutines.launch
import util.ToastUtils
import web.WebViewClientRef

// [first] and [second] are the captured values; their types depend on [kind].
class DispatchLambda(
    @JvmField val kind: Int,
    @JvmField val first: Any?,
    @JvmField val second: Any?
) : Lambda<Any>(1), (Any?) -> Any {
    override fun invoke(arg: Any?): Any {
        when (kind) {
            1 -> invoke(arg as View)
            0 -> invoke(arg as View)
            3 -> invoke(arg as View)
            2 -> {
                val intValue = (arg as Number).toInt()
                // Only the number 200 has an effect: the captured dialog is dismissed, then a
                // fixed toast is shown on the captured activity.
                if (intValue == 200) {
                    (first as Dialog).dismiss()
                    val activity = second as BrowserActivity
                    ToastUtils.show(activity, "领取成功")
                }
            }
            4 -> invoke(arg as View)
            6 -> invoke(arg as View)
            9 -> invoke(arg as Throwable?)
            10 -> invoke(arg as Throwable?)
            8 -> invoke(arg as View)
            5 -> {
                val booleanValue = arg as Boolean
                if (booleanValue) {
                    first as WebViewClientRef
                } else {
                    // On false, the stored intent is started from the client's activity; any
                    // Exception from that is only logged, so the step below still runs.
                    val request = first as WebViewClientRef
                    try {
                        request.client.activity.startActivity(request.intent)
                    } catch (e: Exception) {
                        AppLogger.d("RocketWebViewClient", "intent can not be resolved", e)
                    }
                }
                // Runs for both flag values: the task gets the same flag and is cancelled when the
                // view model is cleared.
                val it = second as BrowserFragment
                val model: BrowserViewModel = it.browserViewModel
                model.viewModelScope.launch(block = BrowserViewModelTask(model, booleanValue, null))
            }
            else -> {
                // Reached by kind 7 or any unlisted kind: the exception is not read, and the
                // closer is released while holding the captured lock, so the release cannot
                // overlap other code synchronized on that lock.
                arg as IOException
                val lock = first as LockHolder
                val closer = second as ResourceCloser
                synchronized(lock) {
                    closer.release()
                }
            }
        }
        return Unit
    }

    /**
     * The throwable, possibly null, is never read: kind 9 removes the captured runnable from the
     * holder's handler, and any other kind unregisters second from the dispatcher.
     */
    fun invoke(e: Throwable?) {
        when (kind) {
            9 -> {
                val holder = first as HandlerRef
                val r = second as Runnable
                holder.handler.removeCallbacks(r)
            }
            else -> {
                val callbacks = first as CallbackDispatcher
                callbacks.unregister(second)
            }
        }
    }

    fun invoke(view: View): Unit {
        when (kind) {
            1 -> {
                val uaBottomSheet = first as UaBottomSheet
                uaBottomSheet.dismiss()
                // The selection is read after dismissal and passed to the captured function, whose
                // result is dropped.
                val consumer = second as (Any?) -> Any?
                consumer.invoke(uaBottomSheet.selectedUa)
            }
            0 -> {
                val it = first as QMUIBaseDialog
                it.dismiss()
                (second as () -> Any?).invoke()
            }
            3 -> {
                val it = first as BrowserFragment
                // second is a mutable reference whose element is read at click time, so the value
                // last stored in it goes into the load arguments.
                val args = BrowserArgs.create(it.hotSearchUrl, (second as kotlin.jvm.internal.Ref.ObjectRef<*>).element)
                it.loadUrl(args, true)
                val interstitialAdViewModel = it.interstitialAdViewModel
                interstitialAdViewModel.setShouldShow(true)
            }
            4 -> {
                val fragment: Fragment = first as BrowserFragment
                val linkHolder = second as LinkRecordItem?
                val intent = Intent(fragment.activity, BrowserActivity::class.java)
                intent.setAction(Intent.ACTION_VIEW)
                val parse = Uri.parse(linkHolder?.record?.url)
                intent.setData(parse)
                fragment.startActivity(intent)
            }
            6 -> {
                first as HomeRecentHistoryAdapter
                // The clicked record opens in the browser, as kind 4 opens it from the fragment.
                val linkHolder = second as LinkRecordItem?
                val intent = Intent(view.context, BrowserActivity::class.java)
                intent.setAction(Intent.ACTION_VIEW)
                intent.setData(Uri.parse(linkHolder?.record?.url))
                view.context.startActivity(intent)
            }
            else -> {
                // Reached by kind 8. A selected view does nothing; otherwise the adapter's
                // listener, cast to the shortcut fragment, launches a save task in the fragment's
                // view-lifecycle scope, so the task is cancelled when that view is destroyed.
                if (!view.isSelected) {
                    val itemLinkShortCutAdapter = first as ItemLinkShortCutAdapter
                    val linkItem = second as LinkItem
                    val itemLinkShortCutFragment = itemLinkShortCutAdapter.listener as ItemLinkShortCutFragment
                    val viewLifecycleOwner = itemLinkShortCutFragment.viewLifecycleOwner
                    viewLifecycleOwner.lifecycleScope.launch(block = ShortCutSaveAction(itemLinkShortCutFragment, linkItem, null))
                }
            }
        }
    }
}
