/*
 * Runs the browser menu's choices. ModeJob saves the dark-mode choice or clears the browsing data
 * that was picked. SettingJob saves the font size, image mode or user agent through the activity's
 * view model. PermissionResultHandler closes the permission dialog and opens the file manager home
 * once all permissions are granted.
 */
package jobs

import android.content.Intent
import android.webkit.CookieManager
import android.webkit.GeolocationPermissions
import android.webkit.WebStorage
import android.webkit.WebViewDatabase
import androidx.lifecycle.viewModelScope
import app.browser.handlers.SetIntSettingAltJob
import com.cshzm.browser.R
import com.mivovex.android.rocketbrowser.ui.browser.BrowserActivity
import com.mivovex.android.rocketbrowser.ui.explorer.home.ExplorerHomeActivity
import history.HistoryStore
import kotlinx.coroutines.launch
import permission.RequestCallback
import useragent.UaOption

/** Kind 0 saves the dark mode at the given position; kind 2 clears the browsing data whose action ids it gets. */
class ModeJob(private val activity: BrowserActivity, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(arg: Any?) {
        // Returns right away, so the clearing code below runs for every kind but 0.
        if (kind == 0) return activity.viewModel().updateOption(arg as Int)
        val ids = arg as List<*>
        // Each id is checked on its own, so one call can clear any mix; ids [action_clear_history,
        // action_clear_cookie] clear history and cookies and nothing more.
        if (R.id.action_clear_history in ids) {
            HistoryStore.clear()
            // Clears the stored history and also the back and forward list of every open tab's
            // WebView.
            activity.tabManager().webViews().forEach { it.clearHistory() }
        }
        if (R.id.action_clear_storage in ids) WebStorage.getInstance().deleteAllData()
        // A null callback means no one is told when the removal ends.
        if (R.id.action_clear_cookie in ids) CookieManager.getInstance().removeAllCookies(null)
        if (R.id.action_clear_form in ids) WebViewDatabase.getInstance(activity).clearFormData()
        if (R.id.action_clear_geo_permission in ids) GeolocationPermissions.getInstance().clearAll()
    }
}

/** Saves a menu choice: 7 the font size, 11 the image mode, 14 the user agent. */
class SettingJob(private val activity: BrowserActivity, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(arg: Any?) {
        val model = activity.viewModel()
        when (kind) {
            // Launches in the view model's scope, so the save continues when the menu is gone.
            7 -> model.viewModelScope.launch { SetIntSettingAltJob(model, arg as Int).run() }
            // A null option is skipped; otherwise its id is what gets saved.
            11 -> (arg as UaOption?)?.let { model.updateImageMode(it.id) }
            // Needs a non-null UaOption; a null argument throws. Kinds other than 7, 11 and 14 do
            // nothing.
            14 -> model.setUa((arg as UaOption).id)
        }
    }
}

/** Closes the permission explanation and, once granted, opens the file manager's home. */
class PermissionResultHandler(private val activity: BrowserActivity, kind: Int) : RequestCallback {
    override fun onResult(allGranted: Boolean, granted: List<String>, denied: List<String>) {
        // The dialog is closed whatever the result; the explorer home opens only when every
        // permission is granted.
        activity.permissionDialog?.dismiss()
        if (allGranted) activity.startActivity(Intent(activity, ExplorerHomeActivity::class.java))
    }
}
