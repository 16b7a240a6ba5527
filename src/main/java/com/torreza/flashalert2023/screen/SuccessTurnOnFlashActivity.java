/*
 * Plays the default ringtone, runs a ripple animation and blinks the camera flash until the user
 * taps the background image or presses back. On API 23 and later the torch of the first camera id
 * is switched through CameraManager; older devices open the legacy Camera in torch mode for each
 * on phase and release it for each off phase. Either way one self-rescheduling Runnable on a
 * main-looper Handler alternates phases, with torchOn holding the current phase, blinkInterval the
 * wait read from AppPrefs, and flashActive marking that blinking was started. onDestroy calls
 * turnOffFlash to remove the runnable and switch the light off, then stops the ringtone and
 * animation.
 */
package com.torreza.flashalert2023.screen;

import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraManager;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.torreza.flashalert2023.BaseActivity;
import com.torreza.flashalert2023.R;
import com.skyfishjy.library.RippleBackground;

import androidx.annotation.Nullable;
import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

import utils.AppPrefs;

public class SuccessTurnOnFlashActivity extends BaseActivity {

    public RippleBackground rippleBackground;
    public ImageView backgroundImage;
    public Ringtone ringtone;
    public Animation animation;
    /**
     * The legacy camera held during an on phase; set to null when the off phase releases it.
     */
    public Camera camera;
    public CameraManager cameraManager;
    public LinearLayout containerLayout;
    public boolean flashActive = false;
    public Handler flashHandler;
    public Runnable flashRunnable;
    public Camera.Parameters cameraParams;
    /**
     * Phase flag read by the runnable: true means the next run turns the light off.
     */
    public boolean torchOn = false;
    public String cameraId;
    /**
     * Milliseconds until the next run, reread from AppPrefs at every phase, so changed settings
     * apply from the following phase.
     */
    public int blinkInterval;


    @Override
    public void onCreate(@NonNull Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The AppPrefs flash-active flag is cleared while this screen shows and set back to true
        // only in onBackPressed, not in onDestroy.
        AppPrefs.getInstance(this).setFlashActive(false);
        setContentView(R.layout.activity_success_turn_flash);
        initView();

    }

    private void onBackClick(View view) {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        AppPrefs.getInstance(this).setFlashActive(true);
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Turning the flash off first removes the pending runnable, so no later phase reopens the
        // camera or relights the torch after the activity is gone.
        turnOffFlash();
        stopRingtone();
        rippleBackground.stopRippleAnimation();
    }

    public final void turnOffFlash() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Without a flash unit turnOnFlash returns before creating flashHandler, so this check
            // skips removeCallbacks and setTorchMode in that case.
            if (flashActive && flashHandler != null) {
                flashActive = false;
                flashHandler.removeCallbacks(flashRunnable);
                try {
                    cameraManager.setTorchMode(cameraId, false);
                } catch (CameraAccessException e) {
                    e.printStackTrace();
                }
            }
        } else {
            // The legacy branch of turnOnFlash always creates flashHandler after setting
            // flashActive, so it is not null-checked here.
            if (flashActive) {
                flashActive = false;
                flashHandler.removeCallbacks(flashRunnable);
                // camera is null when no camera is held: released by the off phase, or not opened.
                if (torchOn && camera != null) {
                    camera.stopPreview();
                    camera.release();
                } else if (camera != null) {
                    camera.release();
                }
            }
        }
        torchOn = false;
        Log.d("AlexDev", " turnOffFlash timeOn = $timer");
    }



    public final void initView() {
        rippleBackground = findViewById(R.id.rippleBackground);
        rippleBackground.startRippleAnimation();

        backgroundImage = findViewById(R.id.img_background_screen_call);
        backgroundImage.setOnClickListener((View view) -> onBackClick(view));

        // Any exception from play, including a null ringtone when none can be loaded, is logged
        // and ignored so the flash still starts.
        ringtone = RingtoneManager.getRingtone(this, RingtoneManager.getActualDefaultRingtoneUri(getApplicationContext(), RingtoneManager.TYPE_RINGTONE));
        try {
            ringtone.play();
        } catch (Exception e) {
            Log.d("!!!!", "initView: ");
        }
        turnOnFlash();
    }

    public boolean flashRequested = false;

    public void turnOnFlash() {
        if (!flashActive) {
            flashActive = true;
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Without a flash the method returns with flashActive already true but no handler, so
            // nothing blinks.
            if (getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH)) {
                cameraManager = (CameraManager) this.getSystemService(Context.CAMERA_SERVICE);
                try {
                    // Uses the first camera id in the list; an access failure leaves cameraId
                    // null.
                    cameraId = cameraManager.getCameraIdList()[0];
                } catch (CameraAccessException e) {
                    e.printStackTrace();
                }
            } else {
                return;
            }
            // The Handler adds nothing to the default; it only posts work on the main thread,
            // where onDestroy and turnOffFlash also run, so the shared flags need no locking.
            flashHandler = new Handler(Looper.getMainLooper()) {
                @RequiresApi(api = Build.VERSION_CODES.M)
                @Override
                public void handleMessage(@Nullable Message msg) {
                    super.handleMessage(msg);
                }
            };
            // Toggles the torch and reschedules itself with the on or off interval
            flashRunnable = new Runnable()

            {
                @Override
                public void run() {
                    // turnOnFlash sets torchOn to true after posting, and the post runs only after
                    // the current main-thread work, so the first run takes this off branch.
                    // Example with on 300 ms and off 500 ms: off for 500 ms, then on for 300 ms,
                    // then off again.
                    if (torchOn) {
                        blinkInterval = AppPrefs.getInstance(SuccessTurnOnFlashActivity.this).getOffInterval();
                        try {
                            cameraManager.setTorchMode(cameraId, false);
                        } catch (CameraAccessException e) {
                            e.printStackTrace();
                        }
                        torchOn = false;
                    } else {
                        blinkInterval = AppPrefs.getInstance(SuccessTurnOnFlashActivity.this).getOnInterval();
                        try {
                            cameraManager.setTorchMode(cameraId, true);
                        } catch (CameraAccessException e) {
                            e.printStackTrace();
                        }
                        torchOn = true;

                    }
                    flashHandler.postDelayed(this, blinkInterval);
                }
            };
            flashHandler.post(flashRunnable);

        } else {
            // The legacy path lights the flash before the loop starts; since torchOn is true, the
            // first posted run releases the camera again.
            openCameraTorch();
            torchOn = true;

            flashHandler = new Handler(Looper.getMainLooper()) {
                @Override
                @RequiresApi(api = Build.VERSION_CODES.M)
                public void handleMessage(@Nullable Message msg) {
                    super.handleMessage(msg);
                }
            };
            // Opens and releases the camera in turn to blink the flash
            flashRunnable = new Runnable() {
                @Override
                public void run() {
                    if (torchOn) {
                        // The legacy camera is released in every off phase and reopened in every
                        // on phase. An on phase that could not open it leaves nothing to release.
                        if (camera != null) {
                            camera.stopPreview();
                            camera.release();
                        }
                        camera = null;
                        cameraParams = null;
                        torchOn = false;
                        blinkInterval = AppPrefs.getInstance(SuccessTurnOnFlashActivity.this).getOffInterval();

                    } else {
                        // openCameraTorch can fail silently, yet the phase is still marked on; the
                        // next off phase may then find camera null.
                        openCameraTorch();
                        torchOn = true;
                        blinkInterval = AppPrefs.getInstance(SuccessTurnOnFlashActivity.this).getOnInterval();

                    }
                    flashHandler.postDelayed(this, blinkInterval);
                }
            };
            flashHandler.post(flashRunnable);
        }
        Log.d("AlexDev", "turnOnFlash timeOn = $timer");
        torchOn = true;
    }

    /**
     * Failures, including Camera.open returning null or the camera being in use, end in the empty
     * catch; camera is then null or held without torch mode.
     */
    public final void openCameraTorch() {
        try {
            camera = Camera.open();
            cameraParams = camera.getParameters();
            cameraParams.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
            camera.setParameters(cameraParams);
            camera.startPreview();
        } catch (RuntimeException r) {

        }
    }

    public void stopRingtone() {
        try {
            // Exceptions, including a null ringtone, are ignored so onDestroy can go on to stop
            // the ripple animation.
            ringtone.stop();
        } catch (Exception e) {
        }
    }
}
