package splash

import ads.AdManager
import android.content.Context
import android.hardware.SensorManager
import android.os.CountDownTimer
import android.view.ViewGroup
import com.hncj.android.ad.repository.model.SplashBean

/**
 * Stand-in for the ad SDK's splash controller. The SDK is not initialised here, so no ad loads:
 * no countdown starts, no shake sensor is listened to, and the splash ends at once, unclicked,
 * for every listener registered with the ad manager.
 */
class SplashAdController(val context: Context) {
    var timer: CountDownTimer? = null

    val sensorManager = context.getSystemService(Context.SENSOR_SERVICE) as SensorManager

    /** The ad that was loaded: none here, so it has no jump link. */
    val bean = SplashBean()

    fun show(container: ViewGroup, adManager: AdManager) {
        container.post { adManager.listeners.toList().forEach { it.onSplashEnd(false) } }
    }
}
