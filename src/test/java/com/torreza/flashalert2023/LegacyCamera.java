/*
 * Acts as the Robolectric shadow of android.hardware.Camera, so the app's own Camera calls land
 * here. The static held field is the one state shared by all instances and the helpers. open()
 * fills it, release() of that same camera clears it, and lit() and held() read it for the tests.
 * belowAndroid6 switches the SDK version so the app takes this path, and resets held afterwards.
 */
package com.torreza.flashalert2023;

import android.hardware.Camera;
import android.os.Build;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.util.ReflectionHelpers;

/**
 * The legacy camera of a device below Android 6, as the device treats it: one client holds it at a
 * time, so opening it while it is held fails, and a released camera throws when it is used. Its
 * torch is lit while the held camera previews in torch mode.
 */
@Implements(Camera.class)
public class LegacyCamera extends ShadowCamera {
    /**
     * The shadow of the camera currently open, or null when no client holds it.
     */
    private static LegacyCamera held;

    /**
     * Lets the job throw checked exceptions, which belowAndroid6 passes on after its cleanup.
     */
    public interface Job {
        void run() throws Exception;
    }

    /** Runs the job on Android 5.1, where the flash goes through this camera, then puts both back. */
    public static void belowAndroid6(Job job) throws Exception {
        int sdk = Build.VERSION.SDK_INT;
        // Android 5.1 is API 22. The old value is restored even when the job fails.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", Build.VERSION_CODES.LOLLIPOP_MR1);
        try {
            job.run();
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
            // Clearing held means a camera left open by this job cannot make the next test's open
            // fail.
            held = null;
        }
    }

    public static boolean held() {
        return held != null;
    }

    public static boolean lit() {
        // Lit needs both a running preview and torch flash mode on the held camera; torch mode set
        // without a preview stays dark.
        return held != null && held.isPreviewing()
                && Camera.Parameters.FLASH_MODE_TORCH.equals(held.getParameters().getFlashMode());
    }

    @Implementation
    protected static Camera open() {
        // A second open while the camera is held fails as the device would, and the tests use this
        // to make the app wait.
        if (held != null) {
            throw new RuntimeException("Fail to connect to camera service");
        }
        Camera camera = ShadowCamera.open(0);
        held = Shadow.extract(camera);
        // Each client starts from the camera's defaults, whatever an earlier one set.
        ReflectionHelpers.setField(ShadowCamera.class, held, "parameters", null);
        return camera;
    }

    @Implementation
    protected Camera.Parameters getParameters() {
        // Each guarded call on a released camera throws, so any use after release shows up as a
        // failure.
        inUse();
        return super.getParameters();
    }

    @Implementation
    protected void setParameters(Camera.Parameters parameters) {
        inUse();
        super.setParameters(parameters);
    }

    @Implementation
    protected void startPreview() {
        inUse();
        super.startPreview();
    }

    @Implementation
    protected void stopPreview() {
        inUse();
        super.stopPreview();
    }

    @Implementation
    protected void release() {
        // Releasing an older camera that has already been replaced leaves the current holder in
        // place.
        if (held == this) {
            held = null;
        }
        super.release();
    }

    private void inUse() {
        if (isReleased()) {
            throw new RuntimeException("Camera is being used after Camera.release() was called");
        }
    }
}
