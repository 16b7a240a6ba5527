package com.google.android.gms.ads;

/** Stand-in for Google Mobile Ads (not rebuilt): what a full-screen ad reports while it is shown. */
public abstract class FullScreenContentCallback {
    public void onAdDismissedFullScreenContent() {
    }

    public void onAdFailedToShowFullScreenContent(AdError adError) {
    }
}
