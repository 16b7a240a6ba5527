package adloader;

import admodel.AdInfo;

/** Stand-in for the ad glue's show callback (not rebuilt). */
public abstract class AdCallback {
    public void onAdClosed() {
    }

    public void onAdFailedToLoad(AdInfo adInfo) {
    }

    public void onAdFailedToShow(AdInfo adInfo) {
    }
}
