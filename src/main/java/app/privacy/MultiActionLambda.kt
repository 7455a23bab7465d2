/*
 * Packs many small one-argument callbacks into one class, selected by kind. The generic invoke
 * sends kinds 2 and 4 through 17 to applySkin, which binds theme attributes to named properties on
 * the given builder. It sends kinds 19 through 24 to createCache, whose factory becomes the result
 * in place of Unit. Kind 25 logs and removes an activity from the ad host's auto-release map.
 * Since an instance holds nothing but kind, the companion's shared instances can serve any caller
 * needing that kind.
 */
package app.privacy

import adlog.AdLogger
import ads.AdHost
import ads.AdItem
import android.app.Activity
import android.app.Dialog
import androidx.activity.OnBackPressedCallback
import cache.CacheBoolFactory
import cache.CacheFactory
import cache.CacheFactoryAlt
import com.cshzm.browser.R
import delegate.CacheProvider
import kotlin.jvm.internal.Lambda
import skin.SkinBuilder

// One class backs many small lambdas; [kind] selects which one runs.
class MultiActionLambda(@JvmField val kind: Int) : Lambda<Any>(1), (Any?) -> Any {

    /**
     * Within invoke's range 19 to 24, only kind 24 reaches else and gets CacheFactory with 3; each
     * other kind there picks its own factory and argument, and a direct call with any other kind
     * also falls to else.
     */
    fun createCache(cacheProvider: () -> Any?): CacheProvider = when (kind) {
        19 -> CacheBoolFactory(false, cacheProvider)
        20 -> CacheFactory(cacheProvider, 0)
        21 -> CacheFactoryAlt(cacheProvider, 0)
        22 -> CacheFactory(cacheProvider, 1)
        23 -> CacheFactory(cacheProvider, 2)
        else -> CacheFactory(cacheProvider, 3)
    }

    /**
     * tabBackground is bound for every kind except 5, 11, 12, 13 and 14, mostly to the favorites
     * tab background and for kind 16 to the shortcut tab state; kind 17, which invoke also routes
     * here, lands in else.
     */
    fun applySkin(sb: SkinBuilder) {
        when (kind) {
            2 -> {
                sb.bind(R.attr.app_skin_favorites_tab_background, "tabBackground")
            }
            4 -> {
                sb.bind(R.attr.app_skin_home_tab_selected_text_color, "tabSelectedTextColor")
                sb.bind(R.attr.app_skin_favorites_tab_background, "tabBackground")
            }
            6 -> {
                sb.bind(R.attr.app_skin_tab_preview_traceless_tab_color, "tabSelectedTextColor")
                sb.bind(R.attr.app_skin_favorites_tab_background, "tabBackground")
            }
            7 -> {
                sb.bind(R.attr.app_skin_primary_text_color, "tabSelectedTextColor")
                sb.bind(R.attr.app_skin_favorites_tab_background, "tabBackground")
            }
            8, 9, 10 -> {
                sb.bind(R.attr.app_skin_favorites_tab_background, "tabBackground")
            }
            11, 5 -> {
                sb.bind(R.attr.app_skin_custom_snackbar_bg, "background")
            }
            12, 13, 14 -> {
                sb.bind(R.attr.app_skin_state_switch_checkbox, "button")
            }
            15 -> {
                sb.bind(R.attr.app_skin_tab_selected_text_color, "tabSelectedTextColor")
                sb.bind(R.attr.app_skin_item_add_homepage_tab_bg_color, "tabTextColor")
                sb.bind(R.attr.app_skin_favorites_tab_background, "tabBackground")
            }
            16 -> {
                sb.bind(R.attr.app_skin_state_bg_short_cut_tab2, "tabBackground")
            }
            else -> {
                sb.bind(R.attr.app_skin_favorites_tab_background, "tabBackground")
            }
        }
    }

    override fun invoke(arg: Any?): Any {
        when (kind) {
            // Kind 3 falls outside both parts of this test, so it matches the numeric branch
            // further down instead.
            2, in 4..17 -> applySkin(arg as SkinBuilder)
            in 19..24 -> {
                // The only branch with a result other than Unit: the created factory is returned
                // to the caller.
                val provider = arg as () -> Any?
                return createCache(provider)
            }
            25 -> {
                val ad = arg as Activity
                val subTag = "CJAdSdk.AdAutoRelease"
                val message = ad.javaClass.name + " onRelease called, remove from autoReleaseMap"
                AdLogger.log(subTag, message)
                AdHost.autoReleaseMap.remove(ad)
            }
            27, 26 -> {
                val adItem = arg as AdItem
            }
            1 -> {
                val dialog = arg as Dialog
            }
            0, 3, 28 -> {
                val intValue = (arg as Number).toInt()
            }
            else -> {
                val onBackPressedCallback = arg as OnBackPressedCallback
            }
        }
        return Unit
    }

    /**
     * Sixteen kinds have a shared instance; kinds without one, such as 2 or 25, need a new
     * instance built with that kind.
     */
    companion object {
        @JvmField
        val kindOne: MultiActionLambda = MultiActionLambda(1)
        @JvmField
        val kindThree: MultiActionLambda = MultiActionLambda(3)
        @JvmField
        val kindEight: MultiActionLambda = MultiActionLambda(8)
        @JvmField
        val kindNine: MultiActionLambda = MultiActionLambda(9)
        @JvmField
        val kindTen: MultiActionLambda = MultiActionLambda(10)
        @JvmField
        val kindTwelve: MultiActionLambda = MultiActionLambda(12)
        @JvmField
        val kindFifteen: MultiActionLambda = MultiActionLambda(15)
        @JvmField
        val kindEighteen: MultiActionLambda = MultiActionLambda(18)
        @JvmField
        val kindNineteen: MultiActionLambda = MultiActionLambda(19)
        @JvmField
        val kindTwentyOne: MultiActionLambda = MultiActionLambda(21)
        @JvmField
        val kindTwentyTwo: MultiActionLambda = MultiActionLambda(22)
        @JvmField
        val kindTwentyFour: MultiActionLambda = MultiActionLambda(24)
        @JvmField
        val kindTwentySix: MultiActionLambda = MultiActionLambda(26)
        @JvmField
        val kindTwentySeven: MultiActionLambda = MultiActionLambda(27)
        @JvmField
        val kindTwentyEight: MultiActionLambda = MultiActionLambda(28)
        @JvmField
        val kindTwentyNine: MultiActionLambda = MultiActionLambda(29)
    }
}
