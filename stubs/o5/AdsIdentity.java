package o5;

/** Stand-in for the ad library's attribution settings (not rebuilt). */
public class AdsIdentity {
    public final boolean enabled;
    public final String appToken;

    public AdsIdentity(boolean enabled, String appToken) {
        this.enabled = enabled;
        this.appToken = appToken;
    }
}
