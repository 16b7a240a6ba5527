package j5;

import android.app.Application;
import android.util.Log;

import o5.AdConfig;

/** Stand-in for the ad library's loader (not rebuilt): initialisation only logs, no ad network is reached. */
public class AdLoader {
    private static final AdLoader INSTANCE = new AdLoader();

    public static AdLoader getInstance() {
        return INSTANCE;
    }

    public void init(Application application, AdConfig config, boolean testMode) {
        Log.i("AdLoader", "ads initialised in " + config.environment + ", no ad will fill");
    }
}
