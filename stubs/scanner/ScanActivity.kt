package scanner

import android.app.Activity
import android.os.Bundle

/**
 * Stand-in for the code scanner, a device: it scans nothing, so it ends at once with no result.
 * A scanned text would come back as the extra [RESULT].
 */
class ScanActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setResult(RESULT_CANCELED)
        finish()
    }

    companion object {
        const val RESULT = "scan_result"
    }
}
