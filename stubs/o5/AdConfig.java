package o5;

import android.app.Application;

/** Stand-in for the ad library's configuration (not rebuilt): keeps what the app sets. */
public class AdConfig {
    public final Application application;
    public final int mediationProvider;
    public final String environment;
    public AdsIdentity adsIdentity;
    public String facebookClientToken;
    public String adUnitId;

    public AdConfig(Application application, int mediationProvider, String environment) {
        this.application = application;
        this.mediationProvider = mediationProvider;
        this.environment = environment;
    }

    public void setAdsIdentity(AdsIdentity adsIdentity) {
        this.adsIdentity = adsIdentity;
    }

    public void setFacebookClientToken(String facebookClientToken) {
        this.facebookClientToken = facebookClientToken;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }
}
