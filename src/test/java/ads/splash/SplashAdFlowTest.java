/*
 * Drives the splash interstitial flow under Robolectric, feeding load results in by hand and
 * advancing the paused main looper's clock to fire the timeout and delayed results. Each test
 * restarts the shared AdManager with loadSplashInterstitial and counts the callback's load
 * failures, show failures and finishes. A final test checks how TimeLogHelper formats a timestamp.
 */
package ads.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import callback.AdLoadCallback;

@RunWith(RobolectricTestRunner.class)
public class SplashAdFlowTest {
    /**
     * JUnit builds a new instance per test, so the counters start at zero each time while the
     * AdManager instance stays shared.
     */
    private final AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    private final AdManager ads = AdManager.getInstance();
    private int failedToLoad, failedToShow, finished;
    private final AdLoadCallback callback = new AdLoadCallback() {
        @Override
        public void onAdFailedToLoad(LoadAdError loadAdError) {
            failedToLoad++;
        }

        @Override
        public void onAdFailedToShow(AdError adError) {
            failedToShow++;
        }

        @Override
        public void onAdFinished() {
            finished++;
        }
    };

    private SplashAllLoadCallback allCallback(long delayMillis) {
        // Wraps a SplashAllThread for the "all" unit in its UI runnable and load callback, with
        // the given result delay.
        return new SplashAllLoadCallback(new SplashAllUiRunnable(new SplashAllThread(ads, activity, "all", callback, delayMillis)));
    }

    private static void idle(long millis) {
        // Runs every main-looper task due within the given time, so timeouts and delayed results
        // fire without real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void highFloorAdIsShownAndSuppressesTheAllResults() {
        ads.loadSplashInterstitial(activity, "high", "all", 30000, callback);
        InterstitialAd ad = new InterstitialAd();
        // Feeds a high-floor ad straight into its callback chain; the flow is expected to finish
        // exactly once, right away.
        new HighFloorLoadCallback(new HighFloorUiRunnable(new HighFloorThread(ads, activity, "high", callback))).onAdLoaded(ad);
        assertSame(ad, ads.highFloorAd);
        assertEquals(1, finished);

        SplashAllLoadCallback all = allCallback(0);
        all.onAdFailedToLoad(new LoadAdError(3, "no fill"));
        all.onAdLoaded(new InterstitialAd());
        // Going past the 30000 ms timeout checks that neither the "all" results nor the timeout
        // add a failure or a second finish.
        idle(31000);
        assertEquals(0, failedToLoad);
        assertEquals(1, finished);
    }

    @Test
    public void aHighFloorAdStaysTheReadyAdWhenTheAllResultComesAfterIt() {
        ads.loadSplashInterstitial(activity, "high", "all", 30000, callback);
        ads.setShowWhenLoaded(false);
        InterstitialAd high = new InterstitialAd();
        allCallback(500).onAdLoaded(new InterstitialAd());
        new HighFloorLoadCallback(new HighFloorUiRunnable(new HighFloorThread(ads, activity, "high", callback))).onAdLoaded(high);
        // The "all" ad arrived first but waits 500 ms, so the high-floor ad that came in meanwhile
        // must still be the ready one.
        idle(500);
        assertSame(high, ads.readyAd);
    }

    @Test
    public void resultsAfterTheTimeoutAreDropped() {
        // A 0 ms timeout fires on the first idle, so every later result must leave both ad fields
        // null.
        ads.loadSplashInterstitial(activity, "high", "all", 0, callback);
        idle(1000);
        assertTrue(ads.stopped);
        new HighFloorLoadCallback(new HighFloorUiRunnable(new HighFloorThread(ads, activity, "high", callback))).onAdLoaded(new InterstitialAd());
        allCallback(0).onAdLoaded(new InterstitialAd());
        idle(1000);
        assertNull(ads.highFloorAd);
        assertNull(ads.loadedAd);
        assertEquals(0, failedToLoad);
        assertEquals(1, finished);
    }

    @Test
    public void noFillIsReportedOnceAndShowFailureOnlyAfterTheDelayWhileNothingLoaded() {
        ads.loadSplashInterstitial(activity, "high", "all", 30000, callback);
        idle(31000);
        assertEquals(1, failedToLoad);
        assertEquals(1, finished);

        SplashAllLoadCallback all = allCallback(500);
        all.onAdFailedToShow(null);
        // At 499 ms the delayed show failure is still pending; one more millisecond reports it and
        // finishes the flow a second time.
        idle(499);
        assertEquals(0, failedToShow);
        idle(1);
        assertEquals(1, failedToShow);
        assertEquals(2, finished);

        // Once an ad counts as loaded, a show failure is no longer reported.
        ads.loadedAd = new InterstitialAd();
        all.onAdFailedToShow(null);
        idle(1000);
        assertEquals(1, failedToShow);
    }

    @Test
    public void appendTimestampAddsTheCurrentMillisThenTheSuffix() {
        StringBuilder sb = new StringBuilder("at ");
        long before = System.currentTimeMillis();
        TimeLogHelper.appendTimestamp(sb, " ms");
        long after = System.currentTimeMillis();
        assertTrue(sb.toString().endsWith(" ms"));
        // For "at 123 ms" this takes characters 3 to 6, which is the number between the
        // 3-character prefix and the 3-character suffix.
        long stamp = Long.parseLong(sb.substring(3, sb.length() - 3));
        assertTrue(before <= stamp && stamp <= after);
    }
}
