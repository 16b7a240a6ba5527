package com.ads.control.admob;

import android.app.Activity;
import android.util.Log;

import ads.splash.AdManager;
import callback.AdLoadCallback;

/**
 * Stand-in for the ad library's app-open manager (not rebuilt). No app-open ad is ever shown, so
 * disableAppResumeWithActivity has nothing to turn off; loadSplashInterstitialAds hands the splash
 * interstitial flow on to the app's own ads.splash.AdManager.
 */
public class AppOpenManager {
    private static final AppOpenManager INSTANCE = new AppOpenManager();

    public static AppOpenManager getInstance() {
        return INSTANCE;
    }

    public void disableAppResumeWithActivity(Class<?> activityClass) {
    }

    public void loadSplashInterstitialAds(Class<?> activityClass, Activity activity, String highFloorAdUnitId,
                                          String allAdUnitId, int timeoutMillis, AdLoadCallback callback) {
        Log.i("AppOpenManager", "splash interstitial from " + activityClass.getSimpleName());
        AdManager.getInstance().loadSplashInterstitial(activity, highFloorAdUnitId, allAdUnitId, timeoutMillis, callback);
    }
}
