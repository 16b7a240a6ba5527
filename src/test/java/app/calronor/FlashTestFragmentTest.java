/*
 * Drives the tools page, the second tab, through its on and off seek bars, its three mode switches
 * and the flash button. It checks the shown times, the stored intervals, the button background,
 * the blink image and the torch timing from BackCamera. The flash mode lives on
 * FlashTestFragment.Companion rather than on the page, and it decides what a press does. In mode 1
 * a press opens SuccessTurnOnFlashActivity without lighting the torch, while in modes 2 and 3 a
 * press starts blinking.
 */
package app.calronor;

import static com.torreza.flashalert2023.BackCamera.idle;
import static com.torreza.flashalert2023.BackCamera.torch;
import static com.torreza.flashalert2023.BackCamera.untilTorchFlips;
import static com.torreza.flashalert2023.BackCamera.untilTorchTurnsOn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.hardware.Camera;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.torreza.flashalert2023.LegacyCamera;
import com.torreza.flashalert2023.R;
import com.torreza.flashalert2023.screen.SuccessTurnOnFlashActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ch.ielse.view.SwitchView;

@RunWith(RobolectricTestRunner.class)
public class FlashTestFragmentTest extends HomePageTest {
    /**
     * Runs before any test opens the page, so tests that need another mode override it before
     * calling open().
     */
    @Before
    public void firstPress() {
        FlashTestFragment.Companion.setFlashMode(1);
    }

    private void open() {
        open(R.id.navigation_tools, 1);
    }

    private String text(int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    /**
     * The drawable resource id the shadow recorded when the background was loaded, compared below
     * with drawable ids.
     */
    private int buttonBackground() {
        return shadowOf(page.findViewById(R.id.btnFlash).getBackground()).getCreatedFromResId();
    }

    @Test
    public void seekBarsShowAndStoreTheTimesInSecondsAndSwitchesFlipTheirModes() {
        // The on bar's progress is in milliseconds and is shown in seconds: 800 shows as 0.8 s.
        // The off time is not set here and shows 0.5 s.
        appPrefs.setTimeOn(800);
        appPrefs.setFirstSwitchOn(false);
        open();
        SeekBar on = page.findViewById(R.id.seekBarOn);
        SeekBar off = page.findViewById(R.id.seekBarOff);
        assertEquals(800, on.getProgress());
        assertEquals("0.8 s", text(R.id.tvTimeOn));
        assertEquals("0.5 s", text(R.id.tvTimeOff));

        // Moving a bar leaves its label and the preferences unchanged. Only onStopTrackingTouch
        // shows and stores the new value, so the test calls it as a finished drag would.
        on.setProgress(1200);
        assertEquals("0.8 s", text(R.id.tvTimeOn));
        shadowOf(on).getOnSeekBarChangeListener().onStopTrackingTouch(on);
        off.setProgress(250);
        shadowOf(off).getOnSeekBarChangeListener().onStopTrackingTouch(off);
        assertEquals("1.2 s", text(R.id.tvTimeOn));
        // 250 ms is shown with two decimals, as 0.25 s.
        assertEquals("0.25 s", text(R.id.tvTimeOff));
        assertEquals(1200, appPrefs.getOnInterval());
        assertEquals(250, appPrefs.getOffInterval());

        SwitchView first = page.findViewById(R.id.switchFirst);
        SwitchView second = page.findViewById(R.id.switchSecond);
        SwitchView third = page.findViewById(R.id.switchThird);
        // With firstSwitchOn stored false, the first switch opens unchecked and the other two open
        // checked.
        assertFalse(first.isChecked());
        assertTrue(second.isChecked() && third.isChecked());
        first.performClick();
        second.performClick();
        third.performClick();
        // After one click on each switch, only normal mode is on.
        assertTrue(appPrefs.isNormalModeEnabled());
        assertFalse(appPrefs.isVibrateModeEnabled() || appPrefs.isSilentModeEnabled());
    }

    @Test
    public void pressesOpenTheSuccessScreenThenBlinkWithTheStoredTimesThenStop() {
        appPrefs.setTimeOn(400);
        appPrefs.setTimeOff(200);
        open();
        View flash = page.findViewById(R.id.btnFlash);
        View blink = page.findViewById(R.id.imgBlink);
        assertEquals(View.GONE, blink.getVisibility());

        // In mode 1 the first press only opens the success screen, and the idle second confirms
        // that nothing was lit.
        flash.performClick();
        assertEquals(SuccessTurnOnFlashActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        idle(1000);
        assertFalse(torch());

        // The second press starts the blink with the stored times, 400 ms on and 200 off, switches
        // the background to button_on, and shows and animates the blink image.
        flash.performClick();
        assertEquals(R.drawable.button_on, buttonBackground());
        assertEquals(View.VISIBLE, blink.getVisibility());
        assertNotNull(blink.getAnimation());
        untilTorchTurnsOn();
        assertEquals(400, untilTorchFlips());
        assertEquals(200, untilTorchFlips());

        // The third press undoes all of this at once, starts no screen, and no queued phase lights
        // the torch again.
        flash.performClick();
        assertEquals(R.drawable.button_off, buttonBackground());
        assertEquals(View.GONE, blink.getVisibility());
        assertNull(blink.getAnimation());
        assertFalse(torch());
        idle(1000);
        assertFalse(torch());
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void aFirstPressWhileBlinkingLeavesOneBlinkThatTheNextPressStops() {
        FlashTestFragment.Companion.setFlashMode(3);
        open();
        View flash = page.findViewById(R.id.btnFlash);
        flash.performClick();
        untilTorchTurnsOn();
        // In mode 3, pressing while blinking opens the success screen.
        flash.performClick();
        assertEquals(SuccessTurnOnFlashActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        // The torch is off right after this press and stays off for the full 5000 ms cap.
        flash.performClick();
        assertFalse(torch());
        assertEquals(5000, untilTorchFlips());
    }

    @Test
    public void belowAndroid6TheBlinkWaitsForACameraHeldElsewhereAndLightsTheLegacyTorchEachStepAndRun() throws Exception {
        LegacyCamera.belowAndroid6(() -> {
            appPrefs.setTimeOn(400);
            appPrefs.setTimeOff(200);
            FlashTestFragment.Companion.setFlashMode(2);
            // Another client holds the camera, so LegacyCamera.open fails for the page until that
            // client releases it.
            Camera elsewhere = Camera.open();
            open();
            View flash = page.findViewById(R.id.btnFlash);
            flash.performClick();
            // The page waits rather than giving up: a full second passes dark, and then the torch
            // lights once the camera is free, with no further press.
            idle(1000);
            assertFalse(torch());
            elsewhere.release();
            untilTorchTurnsOn();
            assertEquals(400, untilTorchFlips());
            assertEquals(200, untilTorchFlips());
            assertEquals(400, untilTorchFlips());
            // Stopping also releases the camera.
            flash.performClick();
            assertFalse(torch() || LegacyCamera.held());

            // A second run in mode 2 stops while the torch is lit and must release the camera
            // there too.
            FlashTestFragment.Companion.setFlashMode(2);
            flash.performClick();
            untilTorchTurnsOn();
            flash.performClick();
            assertFalse(torch() || LegacyCamera.held());
        });
    }

    @Test
    public void leavingThePageForAnotherTabOrTheAppStopsTheTorch() {
        FlashTestFragment.Companion.setFlashMode(2);
        open();
        View flash = page.findViewById(R.id.btnFlash);
        View blink = page.findViewById(R.id.imgBlink);
        flash.performClick();
        untilTorchTurnsOn();
        // Switching to the home tab stops the torch, and it stays off for the idle second.
        home.findViewById(R.id.navigation_home).performClick();
        assertFalse(torch());
        idle(1000);
        assertFalse(torch());

        home.findViewById(R.id.navigation_tools).performClick();
        flash.performClick();
        untilTorchTurnsOn();
        // Pausing and stopping the activity also stops the torch and hides the blink image.
        controller.pause().stop();
        assertFalse(torch());
        assertEquals(View.GONE, blink.getVisibility());
        idle(1000);
        assertFalse(torch());
    }
}
