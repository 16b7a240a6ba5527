package com.google.android.gms.ads;

/** Stand-in for Google Mobile Ads (not rebuilt): an ad error with its code and message. */
public class AdError {
    /**
     * The code is kept but nothing here returns it, unlike Google Mobile Ads, whose AdError offers
     * getCode and getDomain.
     */
    private final int code;
    private final String message;

    public AdError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
