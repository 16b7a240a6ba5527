/*
 * Delivers phone state and notification broadcasts the way the system would, and checks the torch
 * blink that follows, both on the camera2 path and on LegacyCamera below Android 6. Setup installs
 * the camera, enables call alerts and stores ring times of 300 ms on and 200 ms off, which every
 * ringing blink is measured against. Phone state goes to the manifest's receiver through a fresh
 * instance for each intent. Notification intents go through sendBroadcast and light the torch only
 * while NotificationService exists.
 */
package com.torreza.flashalert2023.broadcast_receiver;

import static com.torreza.flashalert2023.BackCamera.idle;
import static com.torreza.flashalert2023.BackCamera.torch;
import static com.torreza.flashalert2023.BackCamera.untilTorchFlips;
import static com.torreza.flashalert2023.BackCamera.untilTorchTurnsOn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.hardware.Camera;
import android.hardware.camera2.CameraAccessException;
import android.os.PowerManager;
import android.telephony.TelephonyManager;

import com.torreza.flashalert2023.BackCamera;
import com.torreza.flashalert2023.LegacyCamera;
import com.torreza.flashalert2023.service.NotificationService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.util.List;

import utils.AppPrefs;

@RunWith(RobolectricTestRunner.class)
public class BroadCastReceiverAppTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final AppPrefs appPrefs = AppPrefs.getInstance(app);

    @Before
    public void setUp() throws CameraAccessException {
        BackCamera.install();
        appPrefs.setCallEnabled(true);
        appPrefs.setRingTimeOn(300);
        appPrefs.setRingTimeOff(200);
    }

    /** Delivers the phone state as the system does to a manifest receiver: a new instance each time. */
    private void phoneState(String state) throws ReflectiveOperationException {
        Intent intent = new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED).putExtra(TelephonyManager.EXTRA_STATE, state);
        // Exactly one manifest receiver must match the action, or the test fails before anything
        // is delivered.
        List<ResolveInfo> receivers = app.getPackageManager().queryBroadcastReceivers(intent, 0);
        assertEquals(1, receivers.size());
        ((BroadcastReceiver) Class.forName(receivers.get(0).activityInfo.name).getDeclaredConstructor().newInstance())
                .onReceive(app, intent);
        // Runs the work onReceive posted, moving the clock by 1 ms.
        idle(1);
    }

    /**
     * The torch is off now and does not change for the whole 5000 ms cap.
     */
    private void assertNoBlink() {
        assertFalse(torch());
        assertEquals(5000, untilTorchFlips());
    }

    @Test
    public void aRingingCallBlinksWithTheRingTimesUntilIdleOrOffhook() throws ReflectiveOperationException {
        phoneState(TelephonyManager.EXTRA_STATE_RINGING);
        // Ringing blinks 300 ms on and 200 ms off, the ring times from setUp.
        untilTorchTurnsOn();
        assertEquals(300, untilTorchFlips());
        assertEquals(200, untilTorchFlips());

        phoneState(TelephonyManager.EXTRA_STATE_IDLE);
        assertNoBlink();

        // A new ringing lights the torch at once, within the 1 ms idle, and offhook stops it just
        // as idle does.
        phoneState(TelephonyManager.EXTRA_STATE_RINGING);
        assertTrue(torch());
        phoneState(TelephonyManager.EXTRA_STATE_OFFHOOK);
        assertNoBlink();
    }

    @Test
    public void belowAndroid6TheRingingWaitsForACameraHeldElsewhereAndTheCallsEndReleasesIt() throws Exception {
        LegacyCamera.belowAndroid6(() -> {
            // The camera taken first makes the receiver's open fail, so the ringing must wait and
            // light the torch after release.
            Camera elsewhere = Camera.open();
            phoneState(TelephonyManager.EXTRA_STATE_RINGING);
            idle(1000);
            assertFalse(torch());
            elsewhere.release();
            untilTorchTurnsOn();
            assertEquals(300, untilTorchFlips());
            phoneState(TelephonyManager.EXTRA_STATE_IDLE);
            assertNoBlink();
            // The end of the call also releases the legacy camera.
            assertFalse(LegacyCamera.held());
        });
    }

    @Test
    public void theCallAlertSwitchAndScreenOffOnlyGateTheRinging() throws ReflectiveOperationException {
        appPrefs.setCallEnabled(false);
        phoneState(TelephonyManager.EXTRA_STATE_RINGING);
        assertNoBlink();

        appPrefs.setCallEnabled(true);
        // screen_off_only is written under its raw key. With the screen interactive, as the shadow
        // power manager starts, ringing stays dark.
        appPrefs.getEditor().putBoolean("screen_off_only", true).apply();
        phoneState(TelephonyManager.EXTRA_STATE_RINGING);
        assertNoBlink();

        // Once the screen is off, the same ringing lights the torch.
        shadowOf(app.getSystemService(PowerManager.class)).setIsInteractive(false);
        phoneState(TelephonyManager.EXTRA_STATE_RINGING);
        assertTrue(torch());
    }

    @Test
    public void theListenersNotificationIntentBlinksAboutOneSecondWithTheSmsTimes() {
        // The SMS on and off durations, 250 and 200 ms, drive notification blinks.
        appPrefs.setOnDuration(250);
        appPrefs.setOffDuration(200);
        // Creating the service is enough for the Notification broadcast to light the torch; the
        // service is never started.
        ServiceController<NotificationService> service = Robolectric.buildService(NotificationService.class).create();
        app.sendBroadcast(new Intent("Notification"));
        idle(1);
        assertTrue(torch());
        // Skips the rest of the first on phase, 1 ms of which passed in idle(1); a full 200 off
        // and 250 on follow.
        untilTorchFlips();
        assertEquals(200, untilTorchFlips());
        assertEquals(250, untilTorchFlips());
        // By this point 1100 ms have passed (1 + 249 + 200 + 250 + 400), past the roughly one
        // second the blink lasts, and no phase follows.
        idle(400);
        assertNoBlink();
        // A later intent blinks again, and the 2000 ms idle lets that blink finish before the
        // service is destroyed.
        app.sendBroadcast(new Intent("Notification"));
        idle(1);
        assertTrue(torch());
        idle(2000);

        // After destroy the intent lights nothing.
        service.destroy();
        app.sendBroadcast(new Intent("Notification"));
        idle(1);
        assertNoBlink();
    }

    @Test
    public void belowAndroid6TheNotificationIntentBlinksOneLoopAndTheNextIntentBlinksAgain() throws Exception {
        LegacyCamera.belowAndroid6(() -> {
            // With 600 on and 100 off, the torch lights once more after the 100 dark ms. Within
            // the next second it goes out for good and the camera is released.
            appPrefs.setOnDuration(600);
            appPrefs.setOffDuration(100);
            Robolectric.buildService(NotificationService.class).create();
            app.sendBroadcast(new Intent("Notification"));
            idle(1);
            assertTrue(torch());
            untilTorchFlips();
            assertEquals(100, untilTorchFlips());
            idle(1000);
            assertNoBlink();
            assertFalse(LegacyCamera.held());
            app.sendBroadcast(new Intent("Notification"));
            idle(1);
            assertTrue(torch());
        });
    }
}
