/*
 * Declares the Koin bindings the app resolves. Singles are built once on first lookup, factories
 * are built on every lookup, and view models follow their owners' lifecycles. Most objects come
 * from ProviderFactory providers cast to the bound type, so a provider returning another type
 * fails only at lookup, with a ClassCastException. Several AdCache bindings share one type and are
 * told apart by name qualifiers. The two Retrofit APIs read their base URLs from Koin properties,
 * so those properties must be loaded before the APIs are first resolved.
 */
package com.mivovex.android.rocketbrowser

import ad.AdWorker
import ad.SplashHelper
import androidx.lifecycle.ViewModel
import api.HotSearchApi
import api.ReportApi
import api.SuggestionApi
import app.startup.AppConfig
import app.startup.ClientConfig
import cache.AdCache
import cache.LocalCache
import com.hncj.android.ad.core.splash.SplashAdManager
import com.hncj.android.filemanager.repository.FileRepository
import com.mivovex.android.rocketbrowser.ui.explorer.EditModeViewModel
import com.mivovex.android.rocketbrowser.ui.explorer.home.viewmodel.RecentFileViewModel
import com.mivovex.android.rocketbrowser.ui.explorer.list.app.ApplicationFilesViewModel
import com.mivovex.android.rocketbrowser.ui.explorer.list.doc.DocumentFilesViewModel
import com.mivovex.android.rocketbrowser.ui.InterstitialAdViewModel
import com.mivovex.android.rocketbrowser.ui.browser.viewmodel.BrowserTabViewModel
import com.mivovex.android.rocketbrowser.ui.browser.viewmodel.BrowserViewModel
import com.mivovex.android.rocketbrowser.ui.search.SearchViewModel
import com.mivovex.android.rocketbrowser.ui.shortcut.viewmodel.ShortCutViewModel
import com.mivovex.android.rocketbrowser.ui.setting.BrowserSettingViewModel
import com.tencent.mmkv.MMKV
import java.text.SimpleDateFormat
import okhttp3.OkHttpClient
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.qualifier.named
import org.koin.dsl.module
import q1.ShortCutEntryRepository
import report.ReportRepository
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import search.ui.ProviderFactory
import settings.SettingsStore

val appModule = module {
    single { AppConfig() }
    single { ClientConfig(androidContext()) }
    // Each lookup asks the provider for a new MMKV handle; MMKV must already be initialized, which
    // the Application does before starting Koin.
    factory { ProviderFactory.MMKVProvider() as MMKV }
    for (format in listOf(
        ProviderFactory.hourMinuteFormat, ProviderFactory.monthDayTimeFormat, ProviderFactory.dateFormat,
        ProviderFactory.yearMonthDayFormat, ProviderFactory.dateTimeFormat, ProviderFactory.monthDayFormat,
    )) {
        // createDateFormat runs once here, at module setup, only to read the pattern text used as
        // the qualifier; each later lookup calls the provider again, so a caller must ask with
        // that exact pattern string.
        factory(named(format.createDateFormat().toPattern())) { format() as SimpleDateFormat }
    }
    // These four differ only by qualifier, so an unqualified get<AdCache>() matches none of them.
    factory(named("mmkvAdCache")) { ProviderFactory.MMKVAdCacheProvider() as AdCache }
    factory(named("adConfigCache")) { ProviderFactory.AdConfigCacheX() as AdCache }
    factory(named("adConfig")) { ProviderFactory.AdConfigCacheZ() as AdCache }
    factory(named("adLocalCache")) { ProviderFactory.DefaultCacheProvider() as AdCache }
    factory { ProviderFactory.localCacheProvider() as LocalCache }
    factory { ProviderFactory.WorkerProvider() as AdWorker }
    factory { ProviderFactory.SplashProvider() as SplashHelper }
    // A plain String binding can only be found through its qualifier; because it is a factory, it
    // is rebuilt on every lookup.
    factory(named("uuid")) { ProviderFactory.RandomUuidProvider() as String }
    factory { ProviderFactory.SplashManagerProvider() as SplashAdManager }
    factory { ProviderFactory.ReportRepositoryProvider() as ReportRepository }
    // Kept once for the app, unlike the report repository above, which is rebuilt on every lookup.
    single { ProviderFactory.ReportApiProvider() as ReportApi }
    // Created once; with no argument its root is the shared storage directory.
    single { FileRepository() }
    viewModel { EditModeViewModel() }
    viewModel { RecentFileViewModel() }
    viewModel { ApplicationFilesViewModel(get()) }
    viewModel { DocumentFilesViewModel(get()) }
    single { ShortCutEntryRepository() }
    viewModel { InterstitialAdViewModel() }
    single {
        // getProperty throws if hotSearchApi was not loaded, and Retrofit rejects a base URL whose
        // path does not end in a slash.
        Retrofit.Builder().baseUrl(getProperty<String>("hotSearchApi")).client(OkHttpClient())
            .addConverterFactory(GsonConverterFactory.create()).build().create(HotSearchApi::class.java)
    }
    viewModel { BrowserViewModel(get()) }
    single {
        Retrofit.Builder().baseUrl(getProperty<String>("suggestionApi")).client(OkHttpClient())
            .addConverterFactory(GsonConverterFactory.create()).build().create(SuggestionApi::class.java)
    }
    viewModel { SearchViewModel(get()) }
    // Registered under the ViewModel type rather than its own, so a lookup must ask for ViewModel
    // to find it.
    viewModel<ViewModel> { BrowserTabViewModel() }
    viewModel { ShortCutViewModel(get()) }
    single { SettingsStore(androidContext()) }
    viewModel { BrowserSettingViewModel(get()) }
}
