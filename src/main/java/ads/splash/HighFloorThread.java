/*
 * Posts a HighFloorUiRunnable to the activity's UI thread, where the high floor load starts. It
 * carries the manager, activity, key and callback that the load and HighFloorLoadCallback read.
 */
package ads.splash;

import android.app.Activity;
import android.util.Log;

import callback.AdLoadCallback;

public class HighFloorThread implements Runnable {
    public final AdManager adManager;
    public final Activity activity;
    public final String adUnitKey;
    public final AdLoadCallback callback;

    public HighFloorThread(AdManager adManager, Activity activity, String adUnitKey, AdLoadCallback callback) {
        this.adManager = adManager;
        this.activity = activity;
        this.adUnitKey = adUnitKey;
        this.callback = callback;
    }

    @Override
    public void run() {
        Log.e("ThreadAds", "threadHighFloor");
        activity.runOnUiThread(new HighFloorUiRunnable(this));
    }
}
