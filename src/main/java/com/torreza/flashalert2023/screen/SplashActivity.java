/*
 * Splash screen that settles ad consent, waits up to 6.5 seconds for the app config, then runs the
 * splash ad flow and opens ChooseLanguageActivity. onCreate either starts the timer at once, when
 * consent was stored earlier, the user was marked global, or AdManager reports none is needed, or
 * it asks ConsentManager; the result, error and dismissed callbacks each end in startSplashTimer.
 * Timer ticks poll adLoaded, which AppConfig's ready callback sets, and the body of startAdFlow
 * runs at most once under startedNavigation. isActive and finishedWhileStopped track visibility so
 * a late ad callback defers navigation to onRestart.
 */
package com.torreza.flashalert2023.screen;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.CountDownTimer;

import androidx.appcompat.app.AppCompatActivity;

import ads.AdManager;
import helper.AnalyticsTracker;
import appcore.AppConfig;
import helper.PrefsProvider;

import com.ads.control.admob.AppOpenManager;
import com.torreza.flashalert2023.R;

import consentform.ConsentException;

import androidx.annotation.Nullable;
import androidx.annotation.NonNull;

import consent.ConsentListener;
import consent.ConsentManager;

import callback.AdLoadCallback;

public class SplashActivity extends AppCompatActivity implements ConsentListener {

    public boolean isActive = false;
    public boolean adLoaded = false;
    public CountDownTimer splashTimer = null;

    public SharedPreferences prefs;



    /**
     * Last consent outcome: false only after a refusal or a choice state of 2; errors and
     * dismissal set it back to true.
     */
    public Boolean consentResult = true;

    public boolean startedNavigation = false;

    // The ad flow finished while the splash was stopped; onRestart opens the next screen.
    public boolean finishedWhileStopped = false;

    @Override
    public void onCreate(@NonNull Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        isActive = true;
        // The callback may fire before or after the timer starts; the timer polls the flag instead
        // of waiting on this callback.
        AppConfig.instance.runOnReady(() -> adLoaded = true);

        prefs = PrefsProvider.instance.getPrefs(this);
        // key_confirm_consent is written when the user agrees and key_is_user_global when the form
        // is dismissed, so either one skips the form on later launches.
        if (prefs.getBoolean("key_confirm_consent", false)
                || prefs.getBoolean("key_is_user_global", false)
                || !AdManager.instance.needsConsent(this)
        ) {
            startSplashTimer();
        } else {
            requestConsent();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        isActive = false;
    }

    @Override
    public void onStop() {
        super.onStop();
        isActive = false;
        // The timer is cancelled only before navigation begins, and onRestart starts it again.
        // After startAdFlow has run, stopping leaves it alone.
        if (!startedNavigation && splashTimer != null) {
            splashTimer.cancel();
        }
    }

    @Override
    public void onRestart() {
        super.onRestart();
        // Back on screen, the splash goes on where it stopped.
        isActive = true;
        if (!startedNavigation && splashTimer != null) {
            splashTimer.start();
        } else if (finishedWhileStopped) {
            openChooseLanguage();
        }
    }

    @Override
    public boolean shouldSkipConsent() {
        return false;
    }

    @Override
    public boolean isConsentDisabled() {
        return false;
    }

    @Override
    public void onConsentResult(boolean agreed) {
        consentResult = agreed;
        handleConsentChoice(agreed);
    }

    @Override
    public void onConsentError(@Nullable ConsentException error) {
        consentResult = true;
        AnalyticsTracker.instance.logEvent("consent_error_1", null);
        startSplashTimer();
    }

    @Override
    public void onConsentChoice(int consentState) {
        // Any state other than 2 counts as agreement.
        consentResult = consentState != 2;
    }

    @Override
    public void onConsentDisplayed() {
        AnalyticsTracker.instance.logEvent("new_display_consent_1", null);
    }

    @Override
    public void onConsentDismissed() {
        AnalyticsTracker.instance.logEvent("new_not_using_display_consent_1", null);
        // Stores the global flag that onCreate checks, so the next launch goes straight to the
        // timer.
        prefs.edit().putBoolean("key_is_user_global", true).apply();
        consentResult = true;
        startSplashTimer();
    }

    @Nullable
    @Override
    public Activity getActivity() {
        return this;
    }

    @Nullable
    @Override
    public String getPolicyUrl() {
        return null;
    }

    public final void requestConsent() {
        AnalyticsTracker.instance.logEvent("new_load_consent_1", null);
        ConsentManager.instance.loadConsent(true, this);
    }

    public final void handleConsentChoice(Boolean agreed) {
        if (agreed) {
            AnalyticsTracker.instance.logEvent("new_agree_consent_1", null);
            prefs.edit().putBoolean("key_confirm_consent",true).apply();
        } else {
            // A refusal stores no flag, so the next launch checks needsConsent again; this launch
            // still proceeds to the timer.
            ConsentManager.instance.reset();
            AnalyticsTracker.instance.logEvent("new_refuse_consent_1", null);
        }
        startSplashTimer();
    }

    // Waits for the app config to be ready, at most until the timer runs out
    public final void startSplashTimer() {
        // Ticks every 100 ms over 6500 ms. Example: config ready at 0.4 s, so the first tick with
        // under 5000 ms left, about 1.5 s in, starts the ad flow and cancels; if the config never
        // becomes ready, onFinish starts it at 6.5 s.
        splashTimer = new CountDownTimer(6500, 100) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (adLoaded && millisUntilFinished < 5000) {
                    startAdFlow();
                    cancel();
                }
            }

            @Override
            public void onFinish() {
                if (!adLoaded) {
                    startAdFlow();
                }
            }
        }.start();
    }

    public final void startAdFlow() {
        // onTick, onFinish and timers started by repeated consent callbacks can all reach this
        // point; only the first call continues, and the set flag also stops onStop and onRestart
        // from touching the timer.
        if (startedNavigation) {
            return;
        }
        startedNavigation = true;

        AdManager ads = AdManager.instance;
        ads.initSplashAds(this);
        ads.initTracking(this);
        ads.initConfig(this);

        if (AppConfig.instance.isAdEnabled()) {
            AppOpenManager.getInstance().loadSplashInterstitialAds(SplashActivity.class, this,
                    "ca-app-pub-0000000000000000/0000000001",
                    "ca-app-pub-0000000000000000/0000000002", 30000,
                    new AdLoadCallback() {
                        @Override
                        public void onAdFinished() {
                            // isActive is false after onStop or onDestroy, so a late ad callback
                            // does not open the next screen; after onStop, onRestart opens it.
                            if (isActive) {
                                openChooseLanguage();
                            } else {
                                finishedWhileStopped = true;
                            }
                        }
                    });
        } else {
            // With ads disabled the next screen opens at once, without the isActive check the ad
            // callback uses.
            openChooseLanguage();
        }
    }

    public void openChooseLanguage() {
        isActive = false;
        Intent intent = new Intent(this, ChooseLanguageActivity.class);
        // These flags together with finish() take the splash off the back stack, so back from the
        // next screen does not return here.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        finish();
    }
}
