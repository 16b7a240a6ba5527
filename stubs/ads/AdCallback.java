package ads;

/** Stand-in for the ad glue's show callback (not rebuilt). */
public abstract class AdCallback {
    public void onAdDismissed() {
    }

    public void onContinue() {
    }
}
