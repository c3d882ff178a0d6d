/*
 * Application class registered for Hilt injection that starts the Mobile Ads SDK once the process
 * is created.
 */
package com.example.androidwordle

import android.app.Application
import com.google.android.gms.ads.MobileAds
import dagger.hilt.android.HiltAndroidApp

@HiltAndroidApp(Application::class)
class WordleApplication : Hilt_WordleApplication() {
    override fun onCreate() {
        super.onCreate()

        MobileAds.initialize(this) {}
    }
}
