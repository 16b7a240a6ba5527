package core;

/** Stand-in for the ad glue's host screen that shows a native ad once it arrives (not rebuilt). */
public interface AdHost {
    void loadAd();

    void updateShimmerVisibility();
}
