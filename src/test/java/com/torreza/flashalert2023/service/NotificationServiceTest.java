/*
 * Tests the notification listener that blinks the back torch for posted notifications. SMS mode
 * matches only the default SMS app, and notification mode matches certain messaging packages. A
 * blink needs a flash unit, the switch for the current ringer mode, a screen that is off when
 * "screen_off_only" is set, and at least 100 ms since lastFlashTime. The blink uses the message on
 * and off durations and ends about one second after it starts. The service is created once per
 * test and fed StatusBarNotification objects directly.
 */
package com.torreza.flashalert2023.service;

import static com.torreza.flashalert2023.BackCamera.idle;
import static com.torreza.flashalert2023.BackCamera.torch;
import static com.torreza.flashalert2023.BackCamera.untilTorchFlips;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.KeyguardManager;
import android.app.Notification;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.hardware.camera2.CameraAccessException;
import android.media.AudioManager;
import android.os.PowerManager;
import android.os.Process;
import android.service.notification.StatusBarNotification;

import com.torreza.flashalert2023.BackCamera;
import com.torreza.flashalert2023.LegacyCamera;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSystem;
import org.robolectric.shadows.ShadowTelephony;

import utils.AppPrefs;

// Instrumented so that the service's System.currentTimeMillis reads Robolectric's clock.
@Config(instrumentedPackages = "com.torreza.flashalert2023.service")
@RunWith(RobolectricTestRunner.class)
public class NotificationServiceTest {
    /**
     * setUp makes this package the default SMS app and turns SMS mode on, so a post from it
     * matches by default.
     */
    private static final String SMS_APP = "com.example.sms";
    private final Application app = RuntimeEnvironment.getApplication();
    private final AppPrefs appPrefs = AppPrefs.getInstance(app);
    private NotificationService service;

    @Before
    public void setUp() throws CameraAccessException {
        BackCamera.install();
        ShadowTelephony.ShadowSms.setDefaultSmsPackage(SMS_APP);
        appPrefs.setSmsEnabled(true);
        // The service is only created, not bound; onNotificationPosted is called directly.
        service = Robolectric.buildService(NotificationService.class).create().get();
    }

    private void post(String packageName) {
        // Builds a notification from the given package, with its post time taken from the shadow
        // clock.
        service.onNotificationPosted(new StatusBarNotification(packageName, packageName, 1, null, 0, 0,
                new Notification(), Process.myUserHandle(), null, ShadowSystem.currentTimeMillis()));
    }

    /** Posts after any earlier blink and throttle are over, and says whether the torch comes on. */
    private boolean flashes(String packageName) {
        // Two seconds is longer than any blink and the 100 ms throttle; one millisecond after
        // posting the torch is already on if the service blinks.
        idle(2000);
        post(packageName);
        idle(1);
        return torch();
    }

    @Test
    public void aMessageFromTheDefaultSmsAppBlinksAboutOneSecondWithTheSmsTimes() {
        appPrefs.setOnDuration(250);
        appPrefs.setOffDuration(350);
        post(SMS_APP);
        // Posting records the current time as lastFlashTime, which the throttle later compares
        // against.
        assertEquals(ShadowSystem.currentTimeMillis(), appPrefs.getLastFlashTime());
        idle(1);
        assertTrue(torch());
        // The first flip is consumed unchecked because one millisecond of the 250 ms on-time has
        // already passed; after that come 350 off, 250 on, then off for good.
        untilTorchFlips();
        assertEquals(350, untilTorchFlips());
        assertEquals(250, untilTorchFlips());
        assertFalse(torch());
        // After the blink the next flip is 5000 ms away, far beyond the blink times, so the blink
        // does not repeat.
        assertEquals(5000, untilTorchFlips());
    }

    @Test
    public void withoutAFlashUnitAMatchingNotificationBlinksNothing() {
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA_FLASH, false);
        assertFalse(flashes(SMS_APP));
        // Even after another two seconds the torch stays dark without a flash unit.
        idle(2000);
        assertFalse(torch());
    }

    @Test
    public void belowAndroid6TheLegacyBlinkSkipsACameraHeldElsewhereAndEndsDarkAndReleasedForTheNextOne() throws Exception {
        LegacyCamera.belowAndroid6(() -> {
            appPrefs.setOnDuration(1200);
            appPrefs.setOffDuration(100);
            // With the camera held elsewhere, the legacy blink is skipped rather than waiting.
            Camera elsewhere = Camera.open();
            assertFalse(flashes(SMS_APP));
            elsewhere.release();
            assertTrue(flashes(SMS_APP));
            // With a 1200 ms on-duration the torch is still off, and the camera released, by about
            // one second, so the blink ends at one second whatever the on-duration.
            idle(1000);
            assertFalse(torch() || LegacyCamera.held());
            assertEquals(5000, untilTorchFlips());
            // A later notification flashes again, which shows the camera was released after the
            // previous blink.
            assertTrue(flashes(SMS_APP));
        });
    }

    @Test
    public void eachRingerModeFlashesOnlyWithItsOwnSwitchOn() {
        AudioManager audio = app.getSystemService(AudioManager.class);
        // Normal mode uses the first switch, vibrate the second and silent the third; each mode
        // ignores the other two switches.
        audio.setRingerMode(AudioManager.RINGER_MODE_NORMAL);
        appPrefs.setFirstSwitchOn(false);
        assertFalse(flashes(SMS_APP));
        audio.setRingerMode(AudioManager.RINGER_MODE_VIBRATE);
        assertTrue(flashes(SMS_APP));
        appPrefs.setSecondSwitchOn(false);
        assertFalse(flashes(SMS_APP));
        audio.setRingerMode(AudioManager.RINGER_MODE_SILENT);
        assertTrue(flashes(SMS_APP));
        appPrefs.setThirdSwitchOn(false);
        assertFalse(flashes(SMS_APP));
        appPrefs.setFirstSwitchOn(true);
        appPrefs.setSecondSwitchOn(true);
        // Silent mode with the third switch off stays dark even though the first and second
        // switches are back on.
        assertFalse(flashes(SMS_APP));
    }

    @Test
    public void screenOffOnlyStopsFlashesWhileTheScreenIsOnLockedOrNot() {
        assertTrue(flashes(SMS_APP));
        // With "screen_off_only" set, an interactive screen blocks the flash whether or not the
        // keyguard is locked; only a non-interactive screen lets it through.
        appPrefs.getEditor().putBoolean("screen_off_only", true).apply();
        assertFalse(flashes(SMS_APP));
        shadowOf(app.getSystemService(KeyguardManager.class)).setinRestrictedInputMode(true);
        assertFalse(flashes(SMS_APP));
        shadowOf(app.getSystemService(PowerManager.class)).setIsInteractive(false);
        assertTrue(flashes(SMS_APP));
    }

    @Test
    public void smsModeMatchesOnlyTheDefaultSmsAppAndNotificationModeTheListedAppsInOrder() {
        // Notification mode is off, so an app other than the default SMS app does not match.
        assertFalse(flashes("com.whatsapp"));
        appPrefs.setNotificationMode(true);
        assertTrue(flashes("com.whatsapp"));
        assertTrue(flashes("com.google.android.apps.messaging"));
        // "com.android.systemui" itself does not match, while "com.android.systemui.messaging"
        // does.
        assertFalse(flashes("com.android.systemui"));
        assertTrue(flashes("com.android.systemui.messaging"));
        assertFalse(flashes("com.example.game"));
        appPrefs.setSmsEnabled(false);
        // Notification mode matches on its own with SMS mode off.
        assertTrue(flashes("com.whatsapp"));
        appPrefs.setNotificationMode(false);
        // With both modes off, even the default SMS app does not flash.
        assertFalse(flashes(SMS_APP));
    }

    @Test
    public void withoutADefaultSmsAppSmsModeFlashesForNoPackage() {
        // With no default SMS app, SMS mode matches no package at all.
        ShadowTelephony.ShadowSms.setDefaultSmsPackage(null);
        assertFalse(flashes(SMS_APP));
        assertFalse(flashes("com.example.game"));
    }

    @Test
    public void aFlashIsThrottledUntilTheMinimumGapSinceTheLastOne() {
        // A last flash 99 ms ago blocks the blink and one 100 ms ago allows it, so the minimum gap
        // is 100 ms and the boundary is included.
        appPrefs.setLastFlashTime(ShadowSystem.currentTimeMillis() - 99);
        post(SMS_APP);
        idle(1);
        assertFalse(torch());
        appPrefs.setLastFlashTime(ShadowSystem.currentTimeMillis() - 100);
        post(SMS_APP);
        idle(1);
        assertTrue(torch());
    }
}
