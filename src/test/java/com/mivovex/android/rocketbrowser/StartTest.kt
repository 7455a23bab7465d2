/*
 * Drives the launcher under Robolectric and checks the start-up path: the progress animation, the
 * privacy dialog and its confirm dialog, the remembered agreement, and the hand-off to
 * BrowserActivity. The helpers are meant to be used in order. launch builds a LauncherActivity and
 * sets it up, click taps a button in the newest dialog and drains the main looper, and
 * startedBrowser reads the next intent the activity fired. Later tests call the splash-dismiss
 * handler directly and read the Koin graph to check the configuration, the date formats, the
 * caches and the HTTP client.
 */
package com.mivovex.android.rocketbrowser

import ads.AdManager
import android.content.Intent
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.os.CountDownTimer
import android.os.Looper
import android.view.View
import androidx.test.core.app.ApplicationProvider
import api.ReportApi
import app.browser.handlers.SplashDismissHandler
import app.startup.AppConfig
import app.startup.ClientConfig
import cache.AdCache
import com.cshzm.browser.R
import com.hncj.android.ad.repository.model.SplashBean
import com.mivovex.android.rocketbrowser.ui.browser.BrowserActivity
import com.mivovex.android.rocketbrowser.ui.launcher.LauncherActivity
import com.tencent.mmkv.MMKV
import java.lang.reflect.Proxy
import java.text.SimpleDateFormat
import java.util.Date
import kotlin.jvm.internal.Ref
import network.AppInterceptor
import network.AppNetworkInterceptor
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.qualifier.named
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import splash.SplashAdController
import splash.SplashAdListener

@RunWith(RobolectricTestRunner::class)
class StartTest {
    /**
     * setup() runs create, start, resume and visible in turn, so any dialog the launcher shows is
     * already open when this returns.
     */
    private fun launch() = Robolectric.buildActivity(LauncherActivity::class.java).setup().get()

    private fun click(id: Int) {
        // Only the most recent dialog is searched. After a tap swaps the privacy dialog for the
        // confirm dialog, the next click lands on the confirm dialog.
        ShadowDialog.getLatestDialog().findViewById<View>(id).performClick()
        // Without idling, work the click posts to the main looper would not have run before the
        // asserts. That includes dismissing the dialog and starting the next activity.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * nextStartedActivity removes the intent from the shadow's queue, so each launch can be
     * checked once. A null intent or component gives false instead of throwing.
     */
    private fun startedBrowser(activity: LauncherActivity) =
        shadowOf(activity).nextStartedActivity?.component?.className == BrowserActivity::class.java.name

    @Test
    fun startShowsProgressThenReachesBrowser() {
        // Only create() is called first, so the animator can be checked before the later lifecycle
        // steps run.
        val controller = Robolectric.buildActivity(LauncherActivity::class.java).create()
        val launcherView = controller.get().launcherView
        // The progress animation is already running after onCreate, and it targets the progress
        // bar view itself.
        assertTrue(launcherView.animator!!.isStarted)
        assertTrue(launcherView.animator!!.target === launcherView.binding.progressBar)
        // The remaining lifecycle steps bring up the privacy dialog. Agreeing must then start the
        // browser and finish the launcher.
        val activity = controller.start().resume().visible().get()
        click(R.id.btn_positive)
        assertTrue(startedBrowser(activity))
        assertTrue(activity.isFinishing)
    }

    @Test
    fun agreeingIsRememberedAndTheNextStartShowsNoDialog() {
        val first = launch()
        val dialog = ShadowDialog.getLatestDialog()
        click(R.id.btn_positive)
        assertFalse(dialog.isShowing)
        // Agreeing stores true under privacyAgreed in the default MMKV instance.
        assertTrue(MMKV.defaultMMKV().decodeBool("privacyAgreed", false))
        assertTrue(startedBrowser(first))

        val second = launch()
        shadowOf(Looper.getMainLooper()).idle()
        // The latest dialog is still the one from the first launch, which shows that the second
        // launch opened no dialog of its own.
        assertTrue(ShadowDialog.getLatestDialog() === dialog)
        assertTrue(startedBrowser(second))
    }

    @Test
    fun disagreeingShowsTheConfirmDialogWhoseButtonsGoOnOrLeave() {
        val leaving = launch()
        val privacy = ShadowDialog.getLatestDialog()
        // Declining closes the privacy dialog and opens a confirm dialog, which becomes the latest
        // dialog for the clicks that follow.
        click(R.id.btn_negative)
        val confirm = ShadowDialog.getLatestDialog()
        assertFalse(privacy.isShowing)
        assertTrue(confirm.isShowing)
        // The confirm dialog's negative button leaves: the launcher finishes and the browser is
        // never started.
        click(R.id.btn_negative)
        assertFalse(confirm.isShowing)
        assertTrue(leaving.isFinishing)
        assertFalse(startedBrowser(leaving))

        val goingOn = launch()
        click(R.id.btn_negative)
        // Here the confirm dialog's positive button goes on to the browser instead of leaving.
        click(R.id.btn_positive)
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
        assertTrue(startedBrowser(goingOn))
    }

    @Test
    fun splashEndCleansUpAndJumpsOnlyWhenClickedWithALink() {
        val app = ApplicationProvider.getApplicationContext<RocketApp>()
        val controller = SplashAdController(app)
        // The controller gets a running timer and a registered accelerometer listener, and the
        // holder gets that listener, so the handler has real state to tear down.
        controller.timer = object : CountDownTimer(5000, 1000) {
            override fun onTick(millisUntilFinished: Long) {}
            override fun onFinish() {}
        }.start()
        val sensorListener = object : SensorEventListener {
            override fun onSensorChanged(event: SensorEvent?) {}
            override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {}
        }
        val sensors = controller.sensorManager
        sensors.registerListener(sensorListener, sensors.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_UI)
        // Ref.ObjectRef is the box Kotlin uses for captured var locals. The handler must null its
        // element.
        val holder = Ref.ObjectRef<SensorEventListener?>().apply { element = sensorListener }
        val adManager = AdManager()
        val listener = object : SplashAdListener {
            override fun onSplashEnd(clicked: Boolean) {}
        }
        adManager.register(listener)

        // Not clicked: the timer and holder are cleared, the sensor listener is unregistered and
        // the ad listener removed. No activity starts, even though the bean carries a link.
        SplashDismissHandler(controller, holder, adManager, listener, SplashBean("https://example.com/ad", "1"))(false)
        assertNull(controller.timer)
        assertNull(holder.element)
        assertFalse(shadowOf(sensors).hasListener(sensorListener))
        assertTrue(adManager.listeners.isEmpty())
        assertNull(shadowOf(app).nextStartedActivity)

        // Clicked, but the link is empty, so still no activity is started.
        SplashDismissHandler(controller, holder, adManager, listener, SplashBean("", "1"))(true)
        assertNull(shadowOf(app).nextStartedActivity)

        // Clicked with a link: the application context starts an ACTION_VIEW intent whose data is
        // that link, even though the bean's second field is null.
        SplashDismissHandler(controller, holder, adManager, listener, SplashBean("https://example.com/ad", null))(true)
        val jump = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, jump.action)
        assertEquals("https://example.com/ad", jump.dataString)
    }

    @Test
    fun configHoldsTheKoinPropertiesSetAtStart() {
        // GlobalContext returns the Koin instance that is already running when the test starts, so
        // these lookups get the same definitions the app uses.
        val koin = GlobalContext.get()
        val appConfig = koin.get<AppConfig>()
        val clientConfig = koin.get<ClientConfig>()
        // appId must equal the Koin property of that name, while the ad ids and the client fields
        // are checked against fixed strings.
        assertEquals(koin.getProperty<String>("appId"), appConfig.appId)
        assertEquals("splash", appConfig.splashAdId)
        assertEquals("reward", appConfig.rewardAdId)
        assertEquals("android", clientConfig.appClient)
        assertEquals("browser-project", clientConfig.projectId)
    }

    @Test
    fun providersGiveWhatTheySay() {
        val koin = GlobalContext.get()
        // One fixed instant is formatted by both the named Koin formatter and a fresh
        // SimpleDateFormat, which shows that each qualifier gives its own pattern.
        val day = Date(0)
        assertEquals(SimpleDateFormat("yyyy/MM/dd").format(day), koin.get<SimpleDateFormat>(named("yyyy/MM/dd")).format(day))
        assertEquals(SimpleDateFormat("MM/dd").format(day), koin.get<SimpleDateFormat>(named("MM/dd")).format(day))

        // mmkvAdCache writes through to the default MMKV and adConfig to the MMKV with id
        // adConfig. adLocalCache holds nothing under splash.
        koin.get<AdCache>(named("mmkvAdCache"))["token"] = "t1"
        assertEquals("t1", koin.get<MMKV>().decodeString("token", null))
        koin.get<AdCache>(named("adConfig"))["splash"] = "on"
        assertEquals("on", MMKV.mmkvWithID("adConfig").decodeString("splash", null))
        assertNull(koin.get<AdCache>(named("adLocalCache"))["splash"])

        val uuid = koin.get<String>(named("uuid"))
        // 36 characters is the length of a hyphenated UUID string. Two lookups give different
        // values, so each request makes a new one.
        assertEquals(36, uuid.length)
        assertNotEquals(uuid, koin.get<String>(named("uuid")))
        val api = koin.get<ReportApi>()
        // ReportApi is a Retrofit dynamic proxy. Its invocation handler is an inner class whose
        // this$0 field holds the Retrofit instance, and reflection reads it to reach the OkHttp
        // client.
        val handler = Proxy.getInvocationHandler(api)
        val retrofit = handler.javaClass.getDeclaredField("this\$0").apply { isAccessible = true }.get(handler) as Retrofit
        val client = retrofit.callFactory() as OkHttpClient
        // The expected timeouts are 10 s to connect, 30 s to read and 10 s to write.
        assertEquals(listOf(10_000, 30_000, 10_000), listOf(client.connectTimeoutMillis, client.readTimeoutMillis, client.writeTimeoutMillis))
        // Application interceptors run in list order, so AppInterceptor sees each request before
        // the logging interceptor. AppNetworkInterceptor is the only network interceptor.
        assertTrue(client.interceptors[0] is AppInterceptor && client.interceptors[1] is HttpLoggingInterceptor)
        assertTrue(client.networkInterceptors.single() is AppNetworkInterceptor)
        assertTrue(retrofit.converterFactories().any { it is GsonConverterFactory })
    }
}
