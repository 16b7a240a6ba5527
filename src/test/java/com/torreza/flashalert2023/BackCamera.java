/*
 * Test helpers around one back camera. install() registers it with the shadow camera manager,
 * records its torch as off and declares the flash feature. torch() reads the torch from either
 * camera path. untilTorchFlips, untilTorchTurnsOn and idle move the main looper clock in
 * millisecond steps to time each torch phase, so every timing they return is looper time, not real
 * time.
 */
package com.torreza.flashalert2023;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.ShadowChoreographer;

import java.time.Duration;

/**
 * The device of the flash tests: one back camera with a flash, in the shadow camera service or,
 * below Android 6, {@link LegacyCamera}.
 */
public final class BackCamera {
    /**
     * The camera id registered in install() and read back by torch().
     */
    private static final String ID = "0";

    private BackCamera() {
    }

    public static void install() throws CameraAccessException {
        Context context = RuntimeEnvironment.getApplication();
        CameraCharacteristics characteristics = ShadowCameraCharacteristics.newCameraCharacteristics();
        shadowOf(characteristics).set(CameraCharacteristics.LENS_FACING, CameraCharacteristics.LENS_FACING_BACK);
        CameraManager manager = context.getSystemService(CameraManager.class);
        shadowOf(manager).addCamera(ID, characteristics);
        // Gives the shadow a torch state from the start, so torch() reads off before the app has
        // touched the torch.
        manager.setTorchMode(ID, false);
        shadowOf(context.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA_FLASH, true);
    }

    public static boolean torch() {
        CameraManager manager = RuntimeEnvironment.getApplication().getSystemService(CameraManager.class);
        return shadowOf(manager).getTorchMode(ID) || LegacyCamera.lit();
    }

    /** Idles until the torch changes state and returns how many milliseconds that took. */
    public static long untilTorchFlips() {
        boolean state = torch();
        long waited = 0;
        // One millisecond per step, so the count is the length of the phase. 5000 is the cap, and
        // a result of 5000 means the torch kept its state that long, which the tests read as no
        // blink.
        while (torch() == state && waited < 5000) {
            idle(1);
            waited++;
        }
        return waited;
    }

    /** Idles to the next time the torch turns on. From then on frames wait for the clock instead of moving it. */
    public static void untilTorchTurnsOn() {
        ShadowChoreographer.setPaused(true);
        untilTorchFlips();
        // The first flip may have turned the torch off, for example when it was already on; one
        // more flip then reaches the next on edge.
        if (!torch()) {
            untilTorchFlips();
        }
    }

    public static void idle(long millis) {
        // idle(0) runs what is due now without moving the clock.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }
}
