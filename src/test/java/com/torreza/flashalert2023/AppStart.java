/*
 * Relies on Robolectric building a real activity from an intent. The launcher intent opens the
 * splash, and the intent the splash starts then opens the next screen; that same intent is passed
 * on, so its extras reach the screen.
 */
package com.torreza.flashalert2023;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/**
 * The start: does the host's part under Robolectric. It launches the manifest's launcher activity
 * with the manifest's Application, runs the main looper through the splash and prints each screen
 * it reaches, up to the one after the splash.
 * Run: mvn -B -q test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Activity splash = open(context.getPackageManager().getLaunchIntentForPackage(context.getPackageName()));
        Intent next = null;
        // Idles the main looper one second at a time and checks after each round whether the
        // splash has started a screen. A 3 s splash is found after the third round, and 60 rounds
        // cap the wait.
        for (int second = 0; next == null && second < 60; second++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            next = shadowOf(splash).getNextStartedActivity();
        }
        if (next == null) {
            throw new IllegalStateException("the splash opened no screen within a minute");
        }
        open(next);
    }

    private static Activity open(Intent intent) throws ClassNotFoundException {
        // The screen class comes from the intent's component name, so only an explicit intent can
        // be followed.
        Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
        System.out.println("screen: " + activity.getClass().getName());
        return activity;
    }
}
