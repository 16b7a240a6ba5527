/*
 * Runs after SplashAllLoadCallback.onAdFailedToShow waits delayMillis, and passes the show failure
 * and then onAdFinished to the caller's callback unless highFloorAd or loadedAd was set during the
 * wait.
 */
package ads.splash;

import com.google.android.gms.ads.AdError;

public class AdFailRetryRunnable implements Runnable {
    public final SplashAllLoadCallback loadCallback;
    public final AdError error;

    public AdFailRetryRunnable(SplashAllLoadCallback loadCallback, AdError error) {
        this.loadCallback = loadCallback;
        this.error = error;
    }

    @Override
    public void run() {
        // Reports the failure only if no ad has been loaded in the meantime
        if (loadCallback.uiRunnable.thread.adManager.highFloorAd == null && loadCallback.uiRunnable.thread.adManager.showWhenLoaded && loadCallback.uiRunnable.thread.adManager.loadedAd == null) {
            // showWhenLoaded must also be true; when it is false neither call is made.
            loadCallback.uiRunnable.thread.callback.onAdFailedToShow(error);
            loadCallback.uiRunnable.thread.callback.onAdFinished();
        }
    }
}
