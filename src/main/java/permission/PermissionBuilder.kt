/*
 * Asks the browser activity for a set of permissions and reports which were granted and which were
 * denied. permissions sets the names, and request answers at once when every name is already
 * granted, which includes an empty list. Otherwise request registers the builder on the activity
 * so the activity can pass its answer to onResult. Denials go first to the optional reason
 * callback, then to the request callback.
 */
package permission

import android.app.Activity
import android.content.pm.PackageManager
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.mivovex.android.rocketbrowser.ui.browser.BrowserActivity

interface RequestCallback {
    fun onResult(allGranted: Boolean, granted: List<String>, denied: List<String>)
}

interface ExplainReasonCallback {
    fun onExplainReason(activity: Activity, denied: List<String>)
}

/** Asks for [permissions] with [requestCode]; the activity hands the answer back to [onResult]. */
class PermissionBuilder(private val activity: BrowserActivity, private val requestCode: Int) {
    private var permissions = emptyList<String>()
    private var callback: RequestCallback? = null
    var reasonCallback: ExplainReasonCallback? = null

    fun permissions(vararg names: String) = apply { permissions = names.toList() }

    fun request(callback: RequestCallback) {
        this.callback = callback
        if (permissions.all { ContextCompat.checkSelfPermission(activity, it) == PackageManager.PERMISSION_GRANTED }) {
            callback.onResult(true, permissions, emptyList())
        } else {
            activity.permissionRequest = this
            ActivityCompat.requestPermissions(activity, permissions.toTypedArray(), requestCode)
        }
    }

    fun onResult(code: Int, grantResults: IntArray) {
        if (code != requestCode) return
        // Results pair with names by index. A missing result counts as denied: with three names
        // and two results, the third name is denied.
        val (granted, denied) = permissions.indices.partition { grantResults.getOrNull(it) == PackageManager.PERMISSION_GRANTED }
        if (denied.isNotEmpty()) reasonCallback?.onExplainReason(activity, denied.map(permissions::get))
        callback?.onResult(denied.isEmpty(), granted.map(permissions::get), denied.map(permissions::get))
    }
}
