/*
 * Tests the screen shown after the flash test is turned on. When it starts, it clears
 * "flash_active", starts the ripple animation and blinks the back camera's torch using the time-on
 * and time-off values. Back, or a tap on the background, finishes it and sets "flash_active" true
 * again. Destroying it turns the torch off and keeps it off. The BackCamera helpers fake the torch
 * and measure the time between flips; LegacyCamera runs a case on the old Camera API below Android
 * 6.
 */
package com.torreza.flashalert2023.screen;

import static com.torreza.flashalert2023.BackCamera.idle;
import static com.torreza.flashalert2023.BackCamera.torch;
import static com.torreza.flashalert2023.BackCamera.untilTorchFlips;
import static com.torreza.flashalert2023.BackCamera.untilTorchTurnsOn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;
import android.hardware.Camera;
import android.hardware.camera2.CameraAccessException;

import com.skyfishjy.library.RippleBackground;
import com.torreza.flashalert2023.BackCamera;
import com.torreza.flashalert2023.LegacyCamera;
import com.torreza.flashalert2023.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import utils.AppPrefs;

@RunWith(RobolectricTestRunner.class)
public class SuccessTurnOnFlashActivityTest {
    private final AppPrefs appPrefs = AppPrefs.getInstance(RuntimeEnvironment.getApplication());
    private final SharedPreferences prefs = appPrefs.getSharedPreference();

    @Before
    public void setUp() throws CameraAccessException {
        // Installs the fake back camera before each test, so torch state and timing start fresh.
        BackCamera.install();
    }

    @Test
    public void blinksWithTheFlashTestTimesWithoutRingtoneAndBackClosesAndTurnsTheTorchOff() {
        appPrefs.setTimeOn(400);
        appPrefs.setTimeOff(200);
        // The flag is set true first, so the check below shows that the screen cleared it when it
        // started.
        prefs.edit().putBoolean("flash_active", true).apply();
        ActivityController<SuccessTurnOnFlashActivity> controller =
                Robolectric.buildActivity(SuccessTurnOnFlashActivity.class).setup();
        SuccessTurnOnFlashActivity screen = controller.get();
        assertFalse(prefs.getBoolean("flash_active", true));
        assertTrue(((RippleBackground) screen.findViewById(R.id.rippleBackground)).isRippleAnimationRunning());

        // Waits for the first on; the next flip, to off, comes after the 400 ms time on, and the
        // flip after that comes after the 200 ms time off.
        untilTorchTurnsOn();
        assertEquals(400, untilTorchFlips());
        assertEquals(200, untilTorchFlips());

        screen.onBackPressed();
        assertTrue(screen.isFinishing());
        assertTrue(prefs.getBoolean("flash_active", false));
        // Torch off right after destroy and still off a second later shows that no pending blink
        // step lights it again.
        controller.pause().stop().destroy();
        assertFalse(torch());
        idle(1000);
        assertFalse(torch());
    }

    @Test
    public void belowAndroid6ACameraHeldElsewhereLeavesTheTorchDarkUntilItIsFree() throws Exception {
        LegacyCamera.belowAndroid6(() -> {
            // Holding the camera here makes the screen's own open fail, so for two seconds the
            // torch stays dark.
            Camera elsewhere = Camera.open();
            ActivityController<SuccessTurnOnFlashActivity> controller =
                    Robolectric.buildActivity(SuccessTurnOnFlashActivity.class).setup();
            idle(2000);
            assertFalse(torch());
            elsewhere.release();
            // Once the camera is released the torch comes on, so the screen keeps trying instead
            // of giving up.
            untilTorchTurnsOn();
            controller.pause().stop().destroy();
            // After destroy the screen must have released the camera as well as turned the torch
            // off.
            assertFalse(torch() || LegacyCamera.held());
        });
    }

    @Test
    public void aTapOnTheBackgroundClosesLikeBack() {
        SuccessTurnOnFlashActivity screen = Robolectric.buildActivity(SuccessTurnOnFlashActivity.class).setup().get();
        screen.findViewById(R.id.img_background_screen_call).performClick();
        assertTrue(screen.isFinishing());
        // A tap on the background restores "flash_active" just as back does.
        assertTrue(prefs.getBoolean("flash_active", false));
    }
}
