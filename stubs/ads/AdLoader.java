package ads;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.facebook.shimmer.ShimmerFrameLayout;

import admodel.AdInterstitial;

/**
 * Stand-in for the ad glue's loader (not rebuilt). No ad fills, so a show goes straight on to its
 * callback's continue path and a native ad only hides its shimmer.
 */
public class AdLoader {
    private static final AdLoader INSTANCE = new AdLoader();

    public static AdLoader getInstance() {
        return INSTANCE;
    }

    public void show(Activity activity, AdInterstitial ad, AdCallback callback) {
        callback.onAdDismissed();
    }

    public void showInterstitialAd(Activity activity, AdInterstitial ad, AdCallback callback) {
        callback.onContinue();
    }

    public void showInterstitialAd(Context context, AdInterstitial ad, adloader.AdCallback callback) {
        callback.onAdClosed();
    }

    public void showInterstitial(Activity activity, AdInterstitial ad, adsdk.AdCallback callback) {
        callback.onAdDismissed();
    }

    public void showNativeAd(Activity activity, Object nativeAd, FrameLayout container, ShimmerFrameLayout shimmer) {
        shimmer.setVisibility(View.GONE);
    }

    public void loadNativeAd(Activity activity, Object nativeAd, FrameLayout container, ShimmerFrameLayout shimmer) {
        shimmer.setVisibility(View.GONE);
    }

    public void populateNativeAd(Activity activity, Object nativeAd, FrameLayout container, ShimmerFrameLayout shimmer) {
        shimmer.setVisibility(View.GONE);
    }
}
