package ads;

import android.app.Activity;

import admodel.AdInterstitial;
import common.NativeAdListener;

/**
 * Stand-in for the ad glue's manager (not rebuilt). No ad ever fills: every load leaves its ad
 * null. Consent is reported as needed; the consent stand-in then answers "not required".
 */
public class AdManager {
    public static final AdManager instance = new AdManager();

    public static Object nativeAd;
    public static Object nativeAdPrimary;
    public static Object nativeAdSecondary;
    public static AdInterstitial interstitialAd;

    public boolean needsConsent(Activity activity) {
        return true;
    }

    public void init(Activity activity) {
    }

    public void initSplashAds(Activity activity) {
    }

    public void initTracking(Activity activity) {
    }

    public void initConfig(Activity activity) {
    }

    public static void initAds(Activity activity) {
    }

    public static void register(NativeAdListener listener) {
    }

    public static void registerAdHost(AdHost host) {
    }

    public static void setAdHost(core.AdHost host) {
    }

    public static Object getNativeAd() {
        return nativeAd;
    }

    public static AdInterstitial getInterstitial() {
        return interstitialAd;
    }

    public static void setInterstitial(AdInterstitial ad) {
        interstitialAd = ad;
    }

    public static void loadInterstitial(Activity activity) {
    }

    public static void reloadInterstitialAd(Activity activity) {
    }

    public static void loadBanner(Activity activity) {
    }

    public static void showBanner(Activity activity) {
    }

    public static void loadNativeAd(Activity activity) {
    }

    public static void preloadNativeAd(Activity activity) {
    }
}
