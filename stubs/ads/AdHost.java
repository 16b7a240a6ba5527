package ads;

/** Stand-in for the ad glue's host screen (not rebuilt): each host overrides the calls it needs. */
public interface AdHost {
    default void loadAdWhenActive() {
    }

    default void showNativeAd() {
    }

    default void clearAdViews() {
    }

    default void clearAdContainer() {
    }
}
