/*
 * Tears down a splash ad when it is dismissed. It cancels the controller's countdown, unregisters
 * the sensor listener and the ad listener, and then, if asked, opens the ad's jump link. The
 * sensor listener sits in a shared Ref so that this handler can clear it.
 */
package app.browser.handlers

import ads.AdManager
import android.hardware.SensorEventListener
import com.hncj.android.ad.repository.model.SplashBean
import kotlin.jvm.internal.Ref
import splash.SplashAdController
import splash.SplashAdListener
import util.JumpLinks

class SplashDismissHandler(
    private val controller: SplashAdController,
    private val sensorHolder: Ref.ObjectRef<SensorEventListener?>,
    private val adManager: AdManager,
    private val listener: SplashAdListener,
    private val bean: SplashBean,
) : (Any?) -> Any {

    override operator fun invoke(arg: Any?): Any {
        // arg = Boolean (shouldJump): whether to open the ad's jump link
        val shouldJump = arg as Boolean

        // 停止倒计时和传感器监听
        controller.timer?.cancel()
        controller.timer = null
        // Clearing the Ref after unregistering means a later call skips this step rather than
        // unregistering the same listener again.
        sensorHolder.element?.let {
            controller.sensorManager.unregisterListener(it)
            sensorHolder.element = null
        }
        // 注销监听
        adManager.unregister(listener)
        // 点击广告卡 -> 跳转
        if (shouldJump && !bean.jump_url.isNullOrEmpty()) {
            // The empty-string fallbacks only satisfy non-null parameters, since jump_url is
            // already known to be non-empty here.
            JumpLinks.open(
                controller.context,
                bean.jump_type ?: "",
                bean.jump_url ?: "",
            )
        }
        return Unit
    }
}
