package adsdk;

/** Stand-in for the ad glue's show callback (not rebuilt). */
public interface AdCallback {
    void onAdDismissed();
}
