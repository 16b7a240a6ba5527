/*
 * Posts a SplashAllUiRunnable to the activity's UI thread to start the main splash load.
 * delayMillis is the wait that SplashAllLoadCallback applies before acting on each load or show
 * result.
 */
package ads.splash;

import android.app.Activity;
import android.util.Log;

import callback.AdLoadCallback;

public class SplashAllThread implements Runnable {
    public final AdManager adManager;
    public final Activity activity;
    public final String adUnitKey;
    public final AdLoadCallback callback;
    public final long delayMillis;

    public SplashAllThread(AdManager adManager, Activity activity, String adUnitKey, AdLoadCallback callback, long delayMillis) {
        this.adManager = adManager;
        this.activity = activity;
        this.adUnitKey = adUnitKey;
        this.callback = callback;
        this.delayMillis = delayMillis;
    }

    @Override
    public void run() {
        Log.e("ThreadAds", "threadAll");
        activity.runOnUiThread(new SplashAllUiRunnable(this));
    }
}
