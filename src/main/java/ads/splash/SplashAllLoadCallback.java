/*
 * Handles the result of the main splash load started by SplashAllUiRunnable. Unlike the high floor
 * callback, it never acts at once. A loaded ad is stored as loadedAd, and each load or show
 * failure is reported, through a runnable posted delayMillis later, which gives the high floor
 * load that long to take precedence. Load failures also clear adLoading and cancel the manager's
 * timeout, and a set stopped flag ends handling right after the log line.
 */
package ads.splash;

import android.os.Handler;
import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import java.util.Calendar;

import callback.AdLoadCallback;
import androidx.annotation.Nullable;

public class SplashAllLoadCallback extends AdLoadCallback {
    public final SplashAllUiRunnable uiRunnable;

    public SplashAllLoadCallback(SplashAllUiRunnable uiRunnable) {
        this.uiRunnable = uiRunnable;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        uiRunnable.thread.adManager.adLoading = false;
        StringBuilder sb = new StringBuilder();
        sb.append("loadSplashInterstitialAds  end time loading error:");
        sb.append(Calendar.getInstance().getTimeInMillis());
        sb.append("     time limit:");
        sb.append(uiRunnable.thread.adManager.stopped);
        Log.e("AcmeAdmob", sb.toString());
        if (uiRunnable.thread.adManager.stopped) {
            return;
        }
        if (uiRunnable.thread.callback != null) {
            if (uiRunnable.thread.adManager.handler != null && uiRunnable.thread.adManager.timeoutRunnable != null) {
                uiRunnable.thread.adManager.handler.removeCallbacks(uiRunnable.thread.adManager.timeoutRunnable);
            }
            if (loadAdError != null) {
                Log.e("AcmeAdmob", "loadSplashInterstitialAds: load fail " + loadAdError.getMessage());
            }

            // new Handler() binds to the calling thread's Looper, so the delayed runnable runs on
            // this same thread.
            new Handler().postDelayed(new LoadFailRetryRunnable(this, loadAdError), uiRunnable.thread.delayMillis);
        }
    }

    @Override
    public void onAdFailedToShow(@Nullable AdError adError) {
        if (uiRunnable.thread.callback != null) {
            // A show failure skips the stopped check and the timeout cancel and goes straight to
            // the delayed AdFailRetryRunnable.
            new Handler().postDelayed(new AdFailRetryRunnable(this, adError), uiRunnable.thread.delayMillis);
        }
    }

    @Override
    public void onAdLoaded(InterstitialAd interstitialAd) {
        StringBuilder sb = new StringBuilder();
        sb.append("loadSplashInterstitialAds: end time loading success:");
        sb.append(Calendar.getInstance().getTimeInMillis());
        sb.append("     time limit:");
        sb.append(uiRunnable.thread.adManager.stopped);
        Log.e("AcmeAdmob", sb.toString());
        if (uiRunnable.thread.adManager.stopped) {
            return;
        }
        if (interstitialAd != null) {
            // The ad is stored now, not after the delay, so that ShowLoadedAdRunnable can read it
            // when it fires.
            uiRunnable.thread.adManager.loadedAd = interstitialAd;
            new Handler().postDelayed(new ShowLoadedAdRunnable(this), uiRunnable.thread.delayMillis);
        }
    }
}
