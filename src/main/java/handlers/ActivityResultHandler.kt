package handlers

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.mivovex.android.rocketbrowser.ui.browser.BrowserFragment
import entity.SearchEngines
import scanner.ScanActivity

/** Loads the URL that the scanner returns, or searches its plain text. */
class ActivityResultHandler(private val fragment: BrowserFragment) : ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        // Null when the result carries no intent or no RESULT extra.
        val url = result.data?.getStringExtra(ScanActivity.RESULT)
        // A cancelled scan, a missing value or blank text loads nothing.
        if (result.resultCode == Activity.RESULT_OK && !url.isNullOrBlank()) fragment.loadUrl(SearchEngines.urlFor(url), false)
    }
}
