package com.mivovex.android.rocketbrowser

import android.app.Application
import com.tencent.mmkv.MMKV
import org.koin.android.ext.koin.androidContext
import org.koin.android.ext.koin.androidFileProperties
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin

class RocketApp : Application() {
    override fun onCreate() {
        super.onCreate()
        MMKV.initialize(this)
        // Koin is global: a new Application (each Robolectric test has one) starts it afresh.
        stopKoin()
        startKoin {
            androidContext(this@RocketApp)
            // assets/koin.properties: the ad ids, the client ids and the hot-search URL
            androidFileProperties()
            modules(appModule)
        }
    }
}
