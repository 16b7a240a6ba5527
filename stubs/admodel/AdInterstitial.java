package admodel;

import com.google.android.gms.ads.interstitial.InterstitialAd;

/** Stand-in for the ad library's interstitial holder (not rebuilt): loaded once it holds an ad, which never fills. */
public class AdInterstitial {
    public InterstitialAd ad;

    public boolean isLoaded() {
        return ad != null;
    }

    public boolean isReady() {
        return isLoaded();
    }
}
