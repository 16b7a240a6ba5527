/*
 * Runs after SplashAllLoadCallback.onAdFailedToLoad waits delayMillis, and passes the load error
 * and then onAdFinished to the caller's callback unless highFloorAd or loadedAd was set during the
 * wait.
 */
package ads.splash;

import com.google.android.gms.ads.LoadAdError;

public class LoadFailRetryRunnable implements Runnable {
    public final SplashAllLoadCallback loadCallback;
    public final LoadAdError error;

    public LoadFailRetryRunnable(SplashAllLoadCallback loadCallback, LoadAdError error) {
        this.loadCallback = loadCallback;
        this.error = error;
    }

    @Override
    public void run() {
        // Reports the failure only if no ad has been loaded in the meantime
        if (loadCallback.uiRunnable.thread.adManager.highFloorAd == null && loadCallback.uiRunnable.thread.adManager.showWhenLoaded && loadCallback.uiRunnable.thread.adManager.loadedAd == null) {
            // Both calls are skipped entirely when showWhenLoaded is false, so the caller then
            // hears neither the error nor onAdFinished.
            loadCallback.uiRunnable.thread.callback.onAdFailedToLoad(error);
            loadCallback.uiRunnable.thread.callback.onAdFinished();
        }
    }
}
