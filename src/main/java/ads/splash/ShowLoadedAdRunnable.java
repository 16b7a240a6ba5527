package ads.splash;

import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Runs delayMillis after a successful load and shows that ad only if nothing has overridden it by
 * then.
 */
public class ShowLoadedAdRunnable implements Runnable {
    public final SplashAllLoadCallback loadCallback;

    public ShowLoadedAdRunnable(SplashAllLoadCallback loadCallback) {
        this.loadCallback = loadCallback;
    }

    @Override
    public void run() {
        // This ad becomes the ready one, even when nothing is shown, unless a high floor ad was loaded.
        if (loadCallback.uiRunnable.thread.adManager.highFloorAd == null) {
            loadCallback.uiRunnable.thread.adManager.readyAd = loadCallback.uiRunnable.thread.adManager.loadedAd;
        }
        // Shows this ad only when no high floor ad has been loaded
        if (loadCallback.uiRunnable.thread.adManager.showWhenLoaded && loadCallback.uiRunnable.thread.adManager.highFloorAd == null) {
            // The cast requires activity to be an AppCompatActivity.
            loadCallback.uiRunnable.thread.adManager.showInterstitial((AppCompatActivity) loadCallback.uiRunnable.thread.activity, loadCallback.uiRunnable.thread.callback);
            Log.i("AcmeAdmob", "loadSplashInterstitialAds: show ad on loaded ");
            Log.i("AcmeAdmob", "XXXXX: All");
        }
    }
}
