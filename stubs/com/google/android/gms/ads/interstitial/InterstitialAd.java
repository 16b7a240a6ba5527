package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;

/**
 * Stand-in for Google Mobile Ads (not rebuilt). No ad ever fills: a load answers "no fill" on the
 * main thread, and showing an ad ends at once through its dismissed callback.
 */
public class InterstitialAd {
    public static final int ERROR_CODE_NO_FILL = 3;

    private FullScreenContentCallback fullScreenContentCallback;

    /**
     * Unlike Google Mobile Ads, which fetches an ad and can call onAdLoaded, this load never
     * succeeds.
     */
    public static void load(String adUnitId, InterstitialAdLoadCallback callback) {
        new Handler(Looper.getMainLooper()).post(() ->
                callback.onAdFailedToLoad(new LoadAdError(ERROR_CODE_NO_FILL, "No fill for " + adUnitId)));
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        fullScreenContentCallback = callback;
    }

    public void show(Activity activity) {
        if (fullScreenContentCallback != null) {
            fullScreenContentCallback.onAdDismissedFullScreenContent();
        }
    }
}
