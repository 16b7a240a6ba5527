/*
 * Runs the splash interstitial flow from one process-wide instance whose public fields are read
 * and written from outside. loadSplashInterstitial clears the previous run, arms a main-thread
 * timeout and queues both loads on one handler. showInterstitial takes readyAd, cancels the
 * timeout and shows the ad. The callback's onAdFinished marks the end of the flow, and stopped
 * records that the timeout got there first.
 */
package ads.splash;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import callback.AdLoadCallback;

/**
 * The state of the splash interstitial flow: a high-floor load and an "all" load race against a
 * timeout, and the first ad that arrives is shown.
 */
public class AdManager {
    /**
     * Created eagerly, so every caller shares one set of flow state across runs.
     */
    private static final AdManager INSTANCE = new AdManager();

    // How long the "all" load's results wait, so that a high-floor ad arriving meanwhile wins.
    public static final long ALL_RESULT_DELAY_MILLIS = 0;

    public boolean showWhenLoaded;
    public boolean appOpenEnabled;
    public boolean adLoading;
    public boolean stopped;
    public String defaultAdUnitId;
    public InterstitialAd highFloorAd;
    public InterstitialAd loadedAd;
    public InterstitialAd readyAd;
    public Handler handler;
    public Runnable timeoutRunnable;
    public LoadingThread loadingThread;

    public static AdManager getInstance() {
        return INSTANCE;
    }

    public void setShowWhenLoaded(boolean showWhenLoaded) {
        this.showWhenLoaded = showWhenLoaded;
    }

    public void setAppOpenEnabled(boolean appOpenEnabled) {
        this.appOpenEnabled = appOpenEnabled;
    }

    // Starts the high-floor load with the first unit and the "all" load with the second. When
    // timeoutMillis pass first, the flow stops and the callback finishes.
    public void loadSplashInterstitial(Activity activity, String highFloorAdUnitId, String allAdUnitId,
                                       long timeoutMillis, AdLoadCallback callback) {
        // Clearing the flag and all three ads first keeps an earlier run's ad or stop from leaking
        // into this one.
        stopped = false;
        highFloorAd = null;
        loadedAd = null;
        readyAd = null;
        // A main-looper handler makes the timeout and both loads run on the UI thread one at a
        // time, in the order they were posted.
        handler = new Handler(Looper.getMainLooper());
        timeoutRunnable = () -> {
            stopped = true;
            callback.onAdFinished();
        };
        handler.postDelayed(timeoutRunnable, timeoutMillis);
        // Posted right after the timeout and ahead of the "all" load, so the high-floor load
        // starts first.
        handler.post(new HighFloorThread(this, activity, highFloorAdUnitId, callback));
        loadingThread = new LoadingThread(handler,
                new SplashAllThread(this, activity, allAdUnitId, callback, ALL_RESULT_DELAY_MILLIS));
    }

    public void loadAd(String defaultAdUnitId, String adUnitKey, AdLoadCallback callback) {
        adLoading = true;
        // A null key falls back to the default unit. adLoading is raised before the request and
        // cleared when an ad arrives, and both outcomes reach the callback.
        InterstitialAd.load(adUnitKey != null ? adUnitKey : defaultAdUnitId, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd interstitialAd) {
                adLoading = false;
                callback.onAdLoaded(interstitialAd);
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                callback.onAdFailedToLoad(loadAdError);
            }
        });
    }

    // Shows the ready ad; the flow finishes when it is closed or cannot be shown.
    public void showInterstitial(AppCompatActivity activity, AdLoadCallback callback) {
        if (handler != null) {
            // Cancelling the timeout keeps it from ending the flow while the ad is on screen,
            // which would otherwise call onAdFinished a second time on dismissal.
            handler.removeCallbacks(timeoutRunnable);
        }
        InterstitialAd ad = readyAd;
        // Cleared before showing, so the same ad is never handed out twice.
        readyAd = null;
        ad.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdDismissedFullScreenContent() {
                callback.onAdFinished();
            }

            @Override
            public void onAdFailedToShowFullScreenContent(AdError adError) {
                callback.onAdFailedToShow(adError);
                callback.onAdFinished();
            }
        });
        ad.show(activity);
    }

    /** The pending "all" load: destroy() drops it if it has not started yet. */
    public static final class LoadingThread {
        private final Handler handler;
        private final Runnable work;

        LoadingThread(Handler handler, Runnable work) {
            this.handler = handler;
            this.work = work;
            // Posting in the constructor starts the work as soon as the object exists, so destroy
            // can cancel it only while it is still queued.
            handler.post(work);
        }

        public void destroy() {
            handler.removeCallbacks(work);
        }
    }
}
