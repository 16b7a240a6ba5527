/*
 * Handles the result of the high floor load started by HighFloorUiRunnable and writes it into the
 * shared AdManager. A loaded ad becomes both highFloorAd and readyAd, and is shown at once when
 * showWhenLoaded is set. A failure only clears adLoading, cancels the manager's timeout and logs;
 * nothing is reported to the caller's callback from here. Once stopped is set, nothing after the
 * log line runs.
 */
package ads.splash;

import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import java.util.Calendar;

import callback.AdLoadCallback;
import androidx.annotation.Nullable;

public class HighFloorLoadCallback extends AdLoadCallback {
    public final HighFloorUiRunnable uiRunnable;

    public HighFloorLoadCallback(HighFloorUiRunnable uiRunnable) {
        this.uiRunnable = uiRunnable;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        // This is reset before the stopped check, so even a stopped load clears it.
        uiRunnable.thread.adManager.adLoading = false;
        StringBuilder sb = new StringBuilder();
        sb.append("loadSplashInterstitialAds high floor  end time loading error:");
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
                Log.e("AcmeAdmob", "loadSplashInterstitialAds: load fail high floor" + loadAdError.getMessage());
            }
        }
    }

    @Override
    public void onAdFailedToShow(@Nullable AdError adError) {
    }

    @Override
    public void onAdLoaded(InterstitialAd interstitialAd) {
        StringBuilder sb = new StringBuilder();
        sb.append("loadSplashInterstitialAds high floor end time loading success:");
        sb.append(Calendar.getInstance().getTimeInMillis());
        sb.append("     time limit:");
        sb.append(uiRunnable.thread.adManager.stopped);
        Log.e("AcmeAdmob", sb.toString());
        if (uiRunnable.thread.adManager.stopped) {
            return;
        }
        if (interstitialAd != null) {
            // Once this is set, the delayed runnables of the other load skip their work. Example:
            // with delayMillis 3000, a splash ad loaded at 1000 ms would act at 4000 ms, but a
            // high floor ad loaded at 2500 ms turns them into no-ops.
            uiRunnable.thread.adManager.highFloorAd = interstitialAd;
            uiRunnable.thread.adManager.readyAd = interstitialAd;
            if (uiRunnable.thread.adManager.showWhenLoaded) {
                // The ad is shown immediately, without the delayMillis wait that the other load
                // applies.
                uiRunnable.thread.adManager.showInterstitial((AppCompatActivity) uiRunnable.thread.activity, uiRunnable.thread.callback);
                Log.i("AcmeAdmob", "loadSplashInterstitialAds: high floor show ad on loaded ");
                Log.i("AcmeAdmob", "XXXXX: high floor");
                // After this ad is shown, any ad that the other load stored is dropped.
                uiRunnable.thread.adManager.loadedAd = null;
            }
            // loadingThread is destroyed whether or not the ad was shown.
            if (uiRunnable.thread.adManager.loadingThread != null) {
                uiRunnable.thread.adManager.loadingThread.destroy();
            }
        }

    }
}
