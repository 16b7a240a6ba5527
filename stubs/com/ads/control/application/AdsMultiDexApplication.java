package com.ads.control.application;

import android.app.Application;

import o5.AdConfig;

/** Stand-in for the ad library's base Application (not rebuilt): holds the app's ad configuration in adConfig. */
public class AdsMultiDexApplication extends Application {
    protected AdConfig adConfig;
}
