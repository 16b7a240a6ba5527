/*
 * Drives the first tab of the home screen in Robolectric through its two alert switches, its
 * Lottie on/off button, the flash level seek bar and the three alert buttons. It then checks the
 * stored preferences, the torch timing that BackCamera reports, and the screen or permission
 * dialog each button leads to. Each test sets preferences or permissions first and then calls
 * open(), which builds the activity afresh and fills the page field that every helper reads.
 * Timing checks call untilTorchTurnsOn before untilTorchFlips, so each measured phase starts at a
 * clean on edge.
 */
package app.calronor;

import static com.torreza.flashalert2023.BackCamera.idle;
import static com.torreza.flashalert2023.BackCamera.torch;
import static com.torreza.flashalert2023.BackCamera.untilTorchFlips;
import static com.torreza.flashalert2023.BackCamera.untilTorchTurnsOn;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieCompositionFactory;
import com.torreza.flashalert2023.LegacyCamera;
import com.torreza.flashalert2023.R;
import com.torreza.flashalert2023.screen.SettingFlashActivity;
import com.torreza.flashalert2023.utils.FlashSeekBarNew;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import ch.ielse.view.SwitchView;

@RunWith(RobolectricTestRunner.class)
public class CalroNorFragmentTest extends HomePageTest {
    /**
     * Order matters here: the request is compared element by element, and the second entry of each
     * result array passed to onRequestPermissionsResult answers for CAMERA.
     */
    private static final String[] BOTH = {Manifest.permission.READ_PHONE_STATE, Manifest.permission.CAMERA};

    private void open() {
        open(R.id.navigation_home, 0);
    }

    /**
     * Setting progress from code is enough to reach the page's listener, so the level tests need
     * no touch sequence for this bar.
     */
    private void level(int level) {
        ((FlashSeekBarNew) page.findViewById(R.id.flash_seekbar)).setProgress(level);
    }

    /**
     * Takes the one activity the click started. If a permission dialog showed instead, nothing was
     * started and the test fails on the null intent.
     */
    private Intent settingsOpenedBy(int button) {
        page.findViewById(button).performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(SettingFlashActivity.class.getName(), next.getComponent().getClassName());
        return next;
    }

    /** Loads the animation into Lottie's cache, so the button is handed this same composition. */
    private LottieComposition animation(int raw) {
        return LottieCompositionFactory.fromRawResSync(home, raw).getValue();
    }

    /**
     * Polls up to 500 times, 10 ms of real sleep each, which is about five seconds, running due
     * main-looper tasks between sleeps. This lets a composition delivered from other work reach
     * the button before the identity check.
     */
    private static void assertAnimation(LottieAnimationView button, LottieComposition expected) throws InterruptedException {
        for (int i = 0; i < 500 && button.getComposition() != expected; i++) {
            Thread.sleep(10);
            idle(0);
        }
        assertSame(expected, button.getComposition());
    }

    @Test
    public void switchesFlipTheAlertsTheLevelBlinksTheButtonSwapsAndLeavingStopsTheTorch() throws InterruptedException {
        // With call alerts stored as enabled, the call switch opens checked, while the SMS switch
        // has nothing stored and opens unchecked.
        appPrefs.setCallEnabled(true);
        open();
        SwitchView call = page.findViewById(R.id.incense_on_off);
        SwitchView sms = page.findViewById(R.id.damnoen_on_off);
        assertTrue(call.isChecked());
        assertFalse(sms.isChecked());
        // Each switch writes straight to preferences: the call switch clears isFlashEnabled and
        // the SMS switch sets isSmsMode.
        call.performClick();
        sms.performClick();
        assertFalse(appPrefs.isFlashEnabled());
        assertTrue(appPrefs.isSmsMode());

        LottieAnimationView button = page.findViewById(R.id.main_btn_on_off);
        LottieComposition onToOff = animation(R.raw.switch_on_to_off);
        LottieComposition offToOn = animation(R.raw.switch_off_to_on);
        // The stored mode starts off. A press sets switch_on_to_off on the button while turning
        // the mode on, and the next press swaps both back.
        button.performClick();
        assertAnimation(button, onToOff);
        assertTrue(appPrefs.isModeOn());
        button.performClick();
        assertAnimation(button, offToOn);
        assertFalse(appPrefs.isModeOn());

        // Any level above 0 starts blinking. Level 0 stops it at once, and the idle second proves
        // that no phase already queued lights the torch again.
        level(2);
        untilTorchTurnsOn();
        level(0);
        assertFalse(torch());
        idle(1000);
        assertFalse(torch());

        level(1);
        untilTorchTurnsOn();
        // Pausing and stopping the activity must also turn the torch off, checked again over a
        // further second.
        controller.pause().stop();
        assertFalse(torch());
        idle(1000);
        assertFalse(torch());
    }

    @Test
    public void eachLevelStoresItsOnTimeAndTheTorchKeepsItAndTheOffTime() {
        open();
        // Indexed by level, so index 0 is what level 0 stores. For example, level 3 stores 180 as
        // both on delay and flash level, and the torch then stays on 180 ms and off 300 ms; the
        // off time is 300 at every level.
        int[] onTimes = {650, 450, 300, 180, 120, 60};
        for (int level = 1; level <= 5; level++) {
            level(level);
            assertEquals(onTimes[level], appPrefs.getOnDelay());
            assertEquals(onTimes[level], appPrefs.getFlashLevel());
            untilTorchTurnsOn();
            assertEquals(onTimes[level], untilTorchFlips());
            assertEquals(300, untilTorchFlips());
        }
        level(0);
        assertEquals(650, appPrefs.getOnDelay());
        assertEquals(650, appPrefs.getFlashLevel());
    }

    /**
     * Below Android 6 the torch comes from LegacyCamera, which is lit only while the app holds it,
     * so each on step must open the camera again.
     */
    @Test
    public void belowAndroid6TheLegacyTorchLightsAgainEachStepAndLevelAndTheCameraIsHeldOnlyWhileLit() throws Exception {
        LegacyCamera.belowAndroid6(() -> {
            open();
            // Opening the page alone must not take the camera.
            assertFalse(LegacyCamera.held());
            level(1);
            untilTorchTurnsOn();
            assertEquals(450, untilTorchFlips());
            // After the 450 ms on phase of level 1 the camera is already released, so the next on
            // step has to open it again.
            assertFalse(LegacyCamera.held());
            assertEquals(300, untilTorchFlips());
            level(2);
            untilTorchTurnsOn();
            assertEquals(300, untilTorchFlips());
            level(0);
            // Level 0 turns the torch off and releases the camera in the same step.
            assertFalse(torch() || LegacyCamera.held());
            idle(1000);
            assertFalse(torch());
        });
    }

    @Test
    public void withoutBothPermissionsTheDialogAsksForThemAndTheAnswerDecides() {
        // Only CAMERA is granted, so READ_PHONE_STATE is still missing and the call button shows
        // the dialog instead of starting the settings screen.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        open();
        page.findViewById(R.id.call_flash_layout).performClick();
        assertNull(shadowOf(home).getNextStartedActivity());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(home.getString(R.string.request_camera_title), ((TextView) dialog.findViewById(R.id.text1)).getText().toString());
        // The permission dialog hides its rate button.
        assertEquals(View.GONE, dialog.findViewById(R.id.btn_rate).getVisibility());

        dialog.findViewById(R.id.btn_ok).performClick();
        assertFalse(dialog.isShowing());
        // Under Robolectric a permission request shows up as a started activity with this action,
        // so later reads of started activities must skip it.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(home).getNextStartedActivity().getAction());
        ShadowActivity.PermissionsRequest request = shadowOf(home).getLastRequestedPermission();
        // 10000 is the request code the page passes out and expects back in
        // onRequestPermissionsResult.
        assertEquals(10000, request.requestCode);
        assertArrayEquals(BOTH, request.requestedPermissions);

        // A single denied entry keeps the settings screen closed and shows the dialog's title text
        // as a toast.
        home.onRequestPermissionsResult(10000, BOTH, new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED});
        assertNull(shadowOf(home).getNextStartedActivity());
        assertEquals(home.getString(R.string.request_camera_title), ShadowToast.getTextOfLatestToast());

        // Only when every entry is granted does the call button's pending action go ahead, with
        // isCall set.
        home.onRequestPermissionsResult(10000, BOTH, new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(SettingFlashActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("isCall", false));

        // Delivering a result grants nothing to the shadow, so READ_PHONE_STATE is still missing
        // and this button shows the dialog again.
        page.findViewById(R.id.all_flash_button).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
        // Throws away the permission request intent, so the next read is the settings screen.
        shadowOf(home).getNextStartedActivity();
        home.onRequestPermissionsResult(10000, BOTH, new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        next = shadowOf(home).getNextStartedActivity();
        // The answer goes to whichever button opened the dialog last, so here only isAllNoti is
        // true.
        assertTrue(next.getBooleanExtra("isAllNoti", false));
        assertFalse(next.getBooleanExtra("isCall", true) || next.getBooleanExtra("isSms", true));
    }

    @Test
    public void withBothPermissionsEachButtonOpensTheSettingsOfItsType() {
        // With both permissions granted no dialog ever appears, which the final assertNull checks.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(BOTH);
        open();
        Intent call = settingsOpenedBy(R.id.call_flash_layout);
        assertTrue(call.getBooleanExtra("isCall", false));
        // getBooleanExtra with a default of true returns true when the extra is absent. These
        // checks therefore pass only when the other two flags are present and false, so each
        // intent carries all three type flags with only its own set.
        assertFalse(call.getBooleanExtra("isSms", true) || call.getBooleanExtra("isAllNoti", true));
        Intent sms = settingsOpenedBy(R.id.sms_flash_layout);
        assertTrue(sms.getBooleanExtra("isSms", false));
        assertFalse(sms.getBooleanExtra("isCall", true) || sms.getBooleanExtra("isAllNoti", true));
        Intent all = settingsOpenedBy(R.id.all_flash_button);
        assertTrue(all.getBooleanExtra("isAllNoti", false));
        assertFalse(all.getBooleanExtra("isCall", true) || all.getBooleanExtra("isSms", true));
        assertNull(ShadowDialog.getLatestDialog());
    }
}
