/*
 * Tests the flash settings screen, which reads a boolean extra ("isCall", "isSms" or "isAllNoti")
 * to choose its title and the preferences that its switch and two seek bars read and write. The
 * call screen shows and stores the ring on and off times. The SMS and all-notifications screens
 * share the on and off durations, so a value slid on one appears on the other. All screens opened
 * in a test write through the same application's AppPrefs, which the test reads back.
 */
package com.torreza.flashalert2023.screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.SeekBar;
import android.widget.TextView;

import com.torreza.flashalert2023.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ch.ielse.view.SwitchView;
import utils.AppPrefs;

@RunWith(RobolectricTestRunner.class)
public class SettingFlashActivityTest {
    /**
     * Uses the same application the screens run in, so what they write can be read here.
     */
    private final AppPrefs appPrefs = AppPrefs.getInstance(RuntimeEnvironment.getApplication());

    private static SettingFlashActivity open(String type) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SettingFlashActivity.class).putExtra(type, true);
        return Robolectric.buildActivity(SettingFlashActivity.class, intent).setup().get();
    }

    private static String text(SettingFlashActivity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** Moves the bar as a finished touch would. */
    private static void slide(SettingFlashActivity screen, int id, int millis) {
        SeekBar bar = screen.findViewById(id);
        bar.setProgress(millis);
        // setProgress on its own reports a change that did not come from the user; the
        // stop-tracking callback is called directly to finish the simulated touch.
        shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);
    }

    @Test
    public void callSettingsShowAndStoreTheCallSwitchAndRingTimesAndBackCloses() {
        // The ring on time is set before the screen opens, so the screen must load it: 600 ms puts
        // the bar at 600 and the label shows millis / 1000 with one decimal, "0.6 s".
        appPrefs.setRingTimeOn(600);
        SettingFlashActivity screen = open("isCall");
        assertEquals("Call", text(screen, R.id.tv_title));
        SwitchView alert = screen.findViewById(R.id.switch_alert);
        assertFalse(alert.isChecked());
        assertEquals(600, ((SeekBar) screen.findViewById(R.id.seek_on)).getProgress());
        assertEquals("Time on: 0.6 s", text(screen, R.id.tv_on));
        // No ring off time was stored, so 0.4 s is the screen's default.
        assertEquals("Time off: 0.4 s", text(screen, R.id.tv_off));

        alert.performClick();
        assertTrue(alert.isChecked());
        // On the call screen, the switch writes isFlashEnabled.
        assertTrue(appPrefs.isFlashEnabled());
        slide(screen, R.id.seek_on, 1000);
        slide(screen, R.id.seek_off, 250);
        assertEquals("Time on: 1.0 s", text(screen, R.id.tv_on));
        assertEquals(1000, appPrefs.getRingTimeOn());
        assertEquals(250, appPrefs.getRingTimeOff());
        // The call screen leaves the message on-duration at its default of 400.
        assertEquals(400, appPrefs.getOnDuration());

        screen.findViewById(R.id.img_guide_back).performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void smsAndAllNotificationSettingsStoreTheirSwitchAndTheMessageTimes() {
        SettingFlashActivity sms = open("isSms");
        sms.findViewById(R.id.switch_alert).performClick();
        slide(sms, R.id.seek_on, 700);
        // The SMS switch turns on SMS mode only, and leaves notification mode off.
        assertTrue(appPrefs.isSmsMode());
        assertFalse(appPrefs.isNotificationMode());
        assertEquals(700, appPrefs.getOnDuration());
        // The SMS screen leaves the ring on time at its default of 400.
        assertEquals(400, appPrefs.getRingTimeOn());

        SettingFlashActivity all = open("isAllNoti");
        assertEquals("All notifications", text(all, R.id.tv_title));
        // The 0.7 s was written by the SMS screen, which shows that the two message screens share
        // one on-duration.
        assertEquals("Time on: 0.7 s", text(all, R.id.tv_on));
        all.findViewById(R.id.switch_alert).performClick();
        slide(all, R.id.seek_off, 900);
        assertTrue(appPrefs.isNotificationMode());
        assertTrue(appPrefs.isSmsMode());
        // Nothing in this test turns the call switch on, so isFlashEnabled is still false.
        assertFalse(appPrefs.isFlashEnabled());
        assertEquals(900, appPrefs.getOffDuration());
    }
}
