/*
 * Tests the launcher splash screen. The package's launch intent must resolve to it. On a first
 * launch, when "key_is_user_global" is unset, it logs a consent load under the "AnalyticsTracker"
 * tag and sets that key. After a wait of between one and two seconds it starts
 * ChooseLanguageActivity exactly once and finishes. The wait and the later navigation follow the
 * lifecycle: nothing opens while the splash is stopped, and the next screen opens once the splash
 * comes back.
 */
package com.torreza.flashalert2023.screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;

import com.torreza.flashalert2023.AppApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;

import helper.PrefsProvider;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Uses the same preferences the app reads through PrefsProvider, so values set here change how
     * the splash behaves.
     */
    private final SharedPreferences prefs = PrefsProvider.instance.getPrefs(context);

    private ActivityController<SplashActivity> launch() {
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // Checks that the manifest's launcher entry points at the splash before it is built from
        // that intent.
        assertEquals(SplashActivity.class.getName(), launch.getComponent().getClassName());
        return Robolectric.buildActivity(SplashActivity.class, launch).setup();
    }

    private static void idle(long millis) {
        // Advances the main looper's fake clock, running any posted work that falls due within the
        // given time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static void assertOpensChooseLanguage(SplashActivity splash) {
        assertEquals(ChooseLanguageActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    private static boolean consentAsked() {
        // ShadowLog keeps the log lines written during this test; a "new_load_consent_1" message
        // counts as the consent request.
        return ShadowLog.getLogsForTag("AnalyticsTracker").stream().anyMatch(log -> log.msg.startsWith("new_load_consent_1"));
    }

    @Test
    public void firstLaunchAsksConsentWaitsForTheTimerAndOpensChooseLanguageOnce() {
        // The application sets its static instance, its settings and the screen size before any
        // activity starts.
        assertSame(context, AppApplication.instance);
        assertNotNull(AppApplication.instance.settings);
        assertTrue(AppApplication.screenWidth > 0 && AppApplication.getScreenHeight() > 0);

        SplashActivity splash = launch().get();
        assertTrue(consentAsked());
        assertTrue(prefs.getBoolean("key_is_user_global", false));

        // After one second nothing has started, so the wait is longer than one second.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNull(shadowOf(splash).getNextStartedActivity());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // By two seconds in total the next screen has started, which bounds the wait from above.
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(ChooseLanguageActivity.class.getName(), next.getComponent().getClassName());
        // A second poll returns nothing, which proves the screen was started only once.
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void laterLaunchSkipsConsent() {
        prefs.edit().putBoolean("key_is_user_global", true).apply();

        SplashActivity splash = launch().get();
        assertFalse(consentAsked());

        idle(2000);
        assertOpensChooseLanguage(splash);
    }

    @Test
    public void aSplashLeftDuringItsWaitGoesOnWhenItComesBack() {
        prefs.edit().putBoolean("key_is_user_global", true).apply();
        ActivityController<SplashActivity> controller = launch();
        idle(1000);
        // Stops the splash partway through its wait; a long idle while it is stopped must not
        // start the next screen.
        controller.pause().stop();
        idle(10000);
        assertNull(shadowOf(controller.get()).getNextStartedActivity());
        // After it comes back, two more seconds are enough for the next screen to open.
        controller.restart().resume();
        idle(2000);
        assertOpensChooseLanguage(controller.get());
    }

    @Test
    public void anAdFlowThatEndsWhileTheSplashIsStoppedOpensTheNextScreenWhenItComesBack() {
        prefs.edit().putBoolean("key_is_user_global", true).apply();
        ActivityController<SplashActivity> controller = launch();
        // Runs main-looper tasks one at a time until the activity's startedNavigation flag is set,
        // so the stop lands after navigation has begun but before the next screen has opened.
        while (!controller.get().startedNavigation) {
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
        controller.pause().stop();
        // Even a long idle while stopped must start nothing.
        idle(31000);
        assertNull(shadowOf(controller.get()).getNextStartedActivity());
        controller.restart().resume();
        // No idle is needed here: the pending navigation runs as part of the restart and resume.
        assertOpensChooseLanguage(controller.get());
    }
}
