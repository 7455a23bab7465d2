/*
 * Supplies dependencies by integer kind. Each instance holds one kind and, when invoked as a
 * no-argument function, dispatches on it to build or fetch a value: date formats, MMKV and ad
 * config caches, ad and splash helpers, a report API client or a random UUID. invoke sends kinds 0
 * to 28 to private builders. Kind 9 and any kind outside 0 to 28 fall through to createDateFormat
 * or createAdCache, whose defaults decide the result. The class caches nothing.
 */
package search.ui

import ad.AdWorker
import ad.SplashHelper
import api.ReportApi
import cache.AdCache
import cache.LocalCache
import cache.MmkvCache
import com.hncj.android.ad.core.splash.SplashAdManager
import com.hncj.android.ad.repository.localcache.AdConfigCache
import com.hncj.android.ad.repository.localcache.AdLocalCache
import com.tencent.mmkv.MMKV
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.UUID
import java.util.concurrent.TimeUnit
import network.AppInterceptor
import network.AppNetworkInterceptor
import network.GsonProvider
import okhttp3.ConnectionPool
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import report.ReportRepository
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class ProviderFactory(private val kind: Int) : () -> Any? {

    /**
     * Holds a named instance for each kind from 2 to 29. Kinds 0 and 1 have none, but they still
     * dispatch in invoke when built directly.
     */
    companion object {
        /**
         * The names do not always match what each kind returns. For example, UuidProvider (16)
         * yields Unit and RandomUuidProvider (19) yields a random UUID string.
         */
        val AdConfigCacheA = ProviderFactory(26)

        val AdConfigCacheB = ProviderFactory(27)

        val AdConfigCacheC = ProviderFactory(28)

        val AdConfigCacheX = ProviderFactory(23)

        val AdConfigCacheY = ProviderFactory(24)

        val AdConfigCacheZ = ProviderFactory(25)

        val RandomUuidProvider = ProviderFactory(19)

        /**
         * Kind 29 reaches the else branches of invoke and createAdCache, so it yields
         * AdLocalCache.cache, as does any negative kind or any kind above 28.
         */
        val DefaultCacheProvider = ProviderFactory(29)

        val LogProvider = ProviderFactory(15)

        val MMKVAdCacheProvider = ProviderFactory(10)

        val MMKVCacheProvider = ProviderFactory(13)

        val MMKVProvider = ProviderFactory(3)

        val NullProvider2 = ProviderFactory(12)

        val PlaceholderProvider = ProviderFactory(2)

        val ReportApiProvider = ProviderFactory(22)

        val SettingsProvider = ProviderFactory(14)

        val SplashManagerProvider = ProviderFactory(20)

        val SplashProvider = ProviderFactory(18)

        val ReportRepositoryProvider = ProviderFactory(21)

        val UuidProvider = ProviderFactory(16)

        val WorkerProvider = ProviderFactory(17)

        val dateFormat = ProviderFactory(6)

        val dateTimeFormat = ProviderFactory(8)

        val hourMinuteFormat = ProviderFactory(4)

        /**
         * Kind 9 goes through the else branch of createDateFormat, so it yields the pattern MM/dd.
         */
        val monthDayFormat = ProviderFactory(9)

        val monthDayTimeFormat = ProviderFactory(5)

        val localCacheProvider = ProviderFactory(11)

        val yearMonthDayFormat = ProviderFactory(7)
    }

    private fun invokeMMKV(): MMKV {
        return MMKV.defaultMMKV()
    }

    /**
     * Kinds 4 to 8 each build a fresh SimpleDateFormat on every call, so callers never share one.
     * HH is the 24-hour clock, so 9:05 pm formats as 21:05.
     */
    private fun invokeDateFormat4(): SimpleDateFormat {
        return SimpleDateFormat("HH:mm", Locale.CHINA)
    }

    private fun invokeDateFormat5(): SimpleDateFormat {
        return SimpleDateFormat("MM/dd HH:mm", Locale.CHINA)
    }

    private fun invokeDateFormat6(): SimpleDateFormat {
        return SimpleDateFormat("yyyy-MM-dd", Locale.CHINA)
    }

    private fun invokeDateFormat7(): SimpleDateFormat {
        return SimpleDateFormat("yyyy/MM/dd", Locale.CHINA)
    }

    private fun invokeDateFormat8(): SimpleDateFormat {
        return SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA)
    }

    /**
     * Kinds 23, 24 and 26 to 28 all return AdConfigCache.cache; only kind 25 builds its own cache.
     */
    private fun invokeAdCache23(): AdCache {
        return AdConfigCache.cache
    }

    private fun invokeAdCache24(): AdCache {
        return AdConfigCache.cache
    }

    /**
     * Opens the MMKV store with id adConfig and wraps it in a new MmkvCache on every call.
     */
    private fun invokeAdCache25(): AdCache {
        return MmkvCache(MMKV.mmkvWithID("adConfig"))
    }

    private fun invokeAdCache26(): AdCache {
        return AdConfigCache.cache
    }

    private fun invokeAdCache27(): AdCache {
        return AdConfigCache.cache
    }

    private fun invokeAdCache28(): AdCache {
        return AdConfigCache.cache
    }

    /**
     * Kinds 12 to 16 return Unit rather than null, so invoke hands callers a non-null Unit.
     */
    private fun invokeNull12() = Unit

    private fun invokeNull13() = Unit

    private fun invokeNull14() = Unit

    private fun invokeNull15() = Unit

    private fun invokeNull16() = Unit

    private fun invokePlaceholder0() = Unit

    private fun invokePlaceholder1() = Unit

    private fun invokePlaceholder2() = Unit

    private fun invokeLocalCache11() = LocalCache()

    private fun invokeWorker17() = AdWorker()

    private fun invokeSplash18() = SplashHelper()

    /**
     * Each call gives a new random UUID in its 36-character hyphenated form.
     */
    private fun invokeUuid19() = UUID.randomUUID().toString()

    private fun invokeSplashManager20() = SplashAdManager()

    private fun invokeMmkvCache10() = MmkvCache(invokeMMKV())

    private fun invokeReportRepository21() = ReportRepository()

    /**
     * Builds a new OkHttp client and Retrofit service on every call. Connect and write time out
     * after 10 s and read after 30 s, and the pool keeps up to 10 idle connections for 5 minutes.
     */
    private fun invokeReportApi22(): ReportApi {
        val obj = Retrofit.Builder()

        // Application interceptors run in the order added: AppInterceptor comes before the
        // BODY-level logger, which records full request and response bodies. AppNetworkInterceptor
        // runs only on actual network requests.
        val okHttpClient = OkHttpClient.Builder()
            .connectTimeout(10L, TimeUnit.SECONDS)
            .readTimeout(30L, TimeUnit.SECONDS)
            .writeTimeout(10L, TimeUnit.SECONDS)
            .connectionPool(ConnectionPool(10, 5L, TimeUnit.MINUTES))
            .addInterceptor(AppInterceptor())
            .addNetworkInterceptor(AppNetworkInterceptor())
            .addInterceptor(
                HttpLoggingInterceptor(
                    androidx.compose.ui.graphics.colorspace.HttpLogAndReasonCallback(0)
                ).apply { level = HttpLoggingInterceptor.Level.BODY }
            )
            .build()

        // Retrofit.Builder changes itself in place, so the client set here stays on obj for the
        // build below.
        obj.client(okHttpClient)

        return obj.baseUrl("https://report-api.company.example/")
            .addConverterFactory(
                GsonConverterFactory.create(
                    GsonProvider.gson
                )
            )
            .build()
            .create(ReportApi::class.java)
    }

    /**
     * Kinds 4 to 8 map to their own patterns; every other kind, including 9 as routed by invoke,
     * gets MM/dd.
     */
    fun createDateFormat(): SimpleDateFormat {
        return when (kind) {
            4 -> invokeDateFormat4()
            5 -> invokeDateFormat5()
            6 -> invokeDateFormat6()
            7 -> invokeDateFormat7()
            8 -> invokeDateFormat8()
            else -> SimpleDateFormat("MM/dd", Locale.CHINA)
        }
    }

    /**
     * invoke reaches this else branch only for kinds outside 0 to 28, and those get
     * AdLocalCache.cache.
     */
    fun createAdCache(): AdCache {
        return when (kind) {
            23 -> invokeAdCache23()
            24 -> invokeAdCache24()
            25 -> invokeAdCache25()
            26 -> invokeAdCache26()
            27 -> invokeAdCache27()
            28 -> invokeAdCache28()
            else -> AdLocalCache.cache
        }
    }

    /**
     * Returns Any?, so each caller must cast the result to the type its kind produces, and a wrong
     * cast fails at the caller. Kinds 4 to 11, 17 to 22 and 25 build a new object on each call.
     */
    override fun invoke(): Any? {
        val ret = when (kind) {
            0 -> invokePlaceholder0()
            1 -> invokePlaceholder1()
            2 -> invokePlaceholder2()
            3 -> invokeMMKV()
            4 -> invokeDateFormat4()
            5 -> invokeDateFormat5()
            6 -> invokeDateFormat6()
            7 -> invokeDateFormat7()
            8 -> invokeDateFormat8()
            9 -> createDateFormat()
            10 -> invokeMmkvCache10()
            11 -> invokeLocalCache11()
            12 -> invokeNull12()
            13 -> invokeNull13()
            14 -> invokeNull14()
            15 -> invokeNull15()
            16 -> invokeNull16()
            17 -> invokeWorker17()
            18 -> invokeSplash18()
            19 -> invokeUuid19()
            20 -> invokeSplashManager20()
            21 -> invokeReportRepository21()
            22 -> invokeReportApi22()
            23 -> invokeAdCache23()
            24 -> invokeAdCache24()
            25 -> invokeAdCache25()
            26 -> invokeAdCache26()
            27 -> invokeAdCache27()
            28 -> invokeAdCache28()
            else -> createAdCache()
        }

        return ret
    }
}
