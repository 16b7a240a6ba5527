/*
 * Application subclass that prepares shared state when the process starts. onCreate stores the
 * instance and application context in companion fields, loads the AppPrefs instance into settings,
 * reads the screen size in pixels and runs setupAds. Because instance and context are lateinit,
 * reading them, or app, before onCreate has run throws. setupAds builds an AdConfig, attaches an
 * identity, client token and ad unit id, passes it to AdLoader.init, turns on app-open ads and
 * showing ads when loaded, and excludes two activities from app-resume ads.
 */
package com.torreza.flashalert2023

import android.annotation.SuppressLint
import android.content.Context
import com.ads.control.admob.AppOpenManager
import com.ads.control.application.AdsMultiDexApplication
import com.torreza.flashalert2023.screen.SettingFlashActivity
import com.torreza.flashalert2023.screen.SplashActivity
import ads.splash.AdManager
import j5.AdLoader
import utils.AppPrefs
import o5.AdConfig
import o5.AdsIdentity

class AppApplication : AdsMultiDexApplication() {
    companion object {
        @SuppressLint("StaticFieldLeak")
        lateinit var instance: AppApplication

        @SuppressLint("StaticFieldLeak")
        lateinit var context: Context


        @JvmField
        var screenWidth = 0

        val app: AppApplication
            get() = instance

        @JvmStatic
        var screenHeight = 0
    }

    fun setupAds() {

        // The ad configuration is kept in the field inherited from AdsMultiDexApplication
        adConfig = AdConfig(this, 0, "production")

        val adsIdentity = AdsIdentity(true, "YOUR_ADJUST_APP_TOKEN")
        adConfig.setAdsIdentity(adsIdentity)

        adConfig.setFacebookClientToken(resources.getString(R.string.facebook_client_token))


        adConfig.setAdUnitId("YOUR_ADMOB_AD_UNIT_ID")

        // The identity, client token and ad unit id are all set on adConfig before AdLoader.init
        // receives it.
        AdLoader.getInstance().init(this, adConfig, false)

        AdManager.getInstance().setShowWhenLoaded(true)

        AdManager.getInstance().setAppOpenEnabled(true)

        // No app open ad is shown when returning to these screens
        AppOpenManager.getInstance().disableAppResumeWithActivity(SplashActivity::class.java)
        AppOpenManager.getInstance().disableAppResumeWithActivity(SettingFlashActivity::class.java)
    }

    @JvmField
    var settings: AppPrefs? = null

    override fun onCreate() {
        super.onCreate()
        instance = this
        settings = AppPrefs.getInstance(instance)
        setupAds()
        context = applicationContext
        // Both sizes are read in pixels from the application context's display metrics at the
        // moment onCreate runs.
        screenWidth = Companion.context.resources.displayMetrics.widthPixels
        screenHeight =
            Companion.context.resources.displayMetrics.heightPixels
        setupAds()
    }
}
