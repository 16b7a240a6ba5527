/*
 * Flashes the camera light when a notification arrives, acting as a notification listener that
 * decides for each notification whether to blink. onNotificationPosted filters by ringer mode,
 * screen state and saved preferences. shouldOpenFlashForPackage then applies the package rules and
 * the minimum gap since the last flash. triggerFlashForNotification runs a one-second countdown
 * that starts blinking through openFlashLight and stops it when the countdown ends. openFlashLight
 * uses the camera2 torch on API 23 and up and the older Camera preview in torch mode below that,
 * and both paths share the handler, blinkRunnable, flashOn and delay fields.
 */
package com.torreza.flashalert2023.service;

import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.media.AudioManager;
import android.os.Build;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.PowerManager;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

import com.torreza.flashalert2023.broadcast_receiver.BroadCastReceiverApp;

import utils.AppPrefs;
import utils.FontHelper;

@SuppressWarnings("ALL")
public class NotificationService extends NotificationListenerService {
    // minimum time in ms between two flashes
    public long time = 100;
    /**
     * Receiver for the "Notification" action, registered in onCreate and unregistered in
     * onDestroy, so the same instance must stay in this field between the two.
     */
    public BroadCastReceiverApp brr;
    public Context appContext;
    /**
     * Blink durations in ms, read again from preferences on each countdown tick and passed to
     * openFlashLight.
     */
    public int onDurationAll = 100;
    public int offDurationAll = 100;
    /**
     * On API 23 and up, true while a torch blink chain is running; on the legacy path, true only
     * while the camera is open and lit. triggerFlashForNotification starts no new countdown while
     * it is true.
     */
    public boolean flashOn = false;
    public Camera camera;
    public Camera.Parameters cameraParams;
    /**
     * Current torch phase of the camera2 chain: true means the next step switches the torch off.
     */
    public boolean torchOn = false;
    /**
     * True while the legacy Camera is open and previewing, so stopCameraPreview knows there is a
     * camera to stop and release.
     */
    public boolean previewActive = false;
    /**
     * Wait in ms before the next blink step, set by each step to the duration of the phase it just
     * entered.
     */
    public int delay = 0;
    /**
     * Main-looper handler and the self-reposting step; a new pair is built on each start, and the
     * stop methods can cancel only the pair currently stored here.
     */
    public Handler handler;
    public Runnable blinkRunnable;

    /**
     * Set by initCameraFlash only when the device reports a flash unit; while it is null
     * openTorchBlinking starts nothing.
     */
    public CameraManager cameraManager = null;
    public String cameraId = null; // back camera

    @Override
    public IBinder onBind(Intent intent) {
        // The binder from the superclass is what lets the system connect to this listener, so it
        // is returned unchanged.
        return super.onBind(intent);
    }

    @Override
    public void onCreate() {
        Log.d("NotificationService","onCreate =======>> ");
        super.onCreate();
        // Kept for the keyguard, package manager and camera manager lookups made later.
        appContext  = this.getApplicationContext();
        brr = new BroadCastReceiverApp();
        IntentFilter filter = new IntentFilter();
        filter.addAction("Notification");


        registerReceiver(brr, filter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.d("NotificationService","onDestroy =======>> ");
        unregisterReceiver(brr);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.d("NotificationService","onStartCommand = " + START_STICKY);
        // START_STICKY asks the system to recreate the service after it has been killed.
        return START_STICKY;
    }

    /**
     * Static forwarder to openFlashLight on the given instance.
     */
    public static void openFlashLightWithDurations(NotificationService notificationService, int onDuration, int offDuration) {
        notificationService.openFlashLight(onDuration,offDuration);
    }

    /**
     * On API 23 and up the camera manager and back camera are looked up again on every call before
     * blinking starts.
     */
    public final void openFlashLight(int onDuration, int offDuration) {
        Log.d("NotificationService","NotificationService =======>> openFlashLight");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Log.d("NotificationService","Build.VERSION_CODES.M =======>> openFlashLight");

            initCameraFlash();
            openTorchBlinking(onDuration, offDuration);
        } else {
            openLegacyFlash(onDuration, offDuration);
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    public final void stopTorch() {
        // Acts only while a chain runs, so a stop without an earlier start does nothing and never
        // touches a null handler.
        if (flashOn) {
            flashOn = false;
            // Without this, the step already posted would switch the torch back on after the stop.
            handler.removeCallbacks(blinkRunnable);
            try {
                cameraManager.setTorchMode(cameraId, false);
            } catch (CameraAccessException e) {
                e.printStackTrace();
            }
            // The next blink loop starts from the torch's real state, with an on step.
            torchOn = false;
        }
    }

    public final void stopCameraPreview() {
        // When the camera is held it is stopped and released; in the off phase no camera is held,
        // so only the pending step is cancelled.
        if (previewActive) {
            camera.stopPreview();
            camera.release();
            cameraParams = null;
            // Nothing is lit or held any more, so the next notification may flash again.
            flashOn = false;
            previewActive = false;
            handler.removeCallbacks(blinkRunnable);
        } else {
            handler.removeCallbacks(blinkRunnable);
        }
    }

    /**
     * Static accessor for flashOn; the legacy step and triggerFlashForNotification use it to
     * choose their next action.
     */
    public static boolean isFlashOn(NotificationService notificationService) {
        return notificationService.flashOn;
    }

    /**
     * Static forwarder to stopFlashForSdk, called when the countdown finishes.
     */
    public static void requestStopFlash(NotificationService notificationService) {
        notificationService.stopFlashForSdk();
    }

    /**
     * Stops whichever path openFlashLight chose for this API level.
     */
    public final void stopFlashForSdk() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
            stopTorch();
        else stopCameraPreview();
    }

    @RequiresApi(Build.VERSION_CODES.M)
    public final void openTorchBlinking(int onDuration, int offDuration) {

        // The flashOn guard keeps a repeated call from building a second handler and runnable,
        // which removeCallbacks could no longer cancel. Without a flash unit there is no camera
        // manager, and nothing blinks.
        if (!flashOn && cameraManager != null) {
            flashOn = true;

            Log.d("!!!!!", "flashIsOpening> openFlashLight");

            // Steps run on the main looper, whatever thread started the chain.
            handler = new Handler(Looper.getMainLooper()) {
                @Override
                public void handleMessage(@NonNull Message msg) {
                    super.handleMessage(msg);
                }
            };

            blinkRunnable = new Runnable() {
                @Override
                public void run() {
                    // Each step flips the torch and waits the duration of the new phase. With on
                    // 100 and off 300 the torch goes on at 0 ms, off at 100, on at 400 and off at
                    // 500, until stopTorch removes the pending step.
                    if (torchOn) {
                        try {
                                // A failed torch call is only logged; torchOn still flips, so the
                                // rhythm keeps going.
                                delay = offDuration;
                                cameraManager.setTorchMode(cameraId, false);
                        } catch (CameraAccessException e) {
                            e.printStackTrace();
                        }
                        torchOn = false;
                    } else {
                            delay = onDuration;
                            try {
                                cameraManager.setTorchMode(cameraId, true);
                            } catch (CameraAccessException e) {
                                e.printStackTrace();
                            }
                        torchOn = true;
                    }

                    // The step reposts itself, so blinking never ends on its own; only
                    // removeCallbacks on this handler stops it.
                    handler.postDelayed(blinkRunnable, delay);
                }
            };


            // start blinking
            handler.post(blinkRunnable);
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public final void initCameraFlash() {
        // Without a flash unit the method returns early, and cameraManager keeps its earlier
        // value, which is null if it was never set.
        if (!appContext.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH)) return;

        cameraManager = (CameraManager) appContext.getSystemService(CAMERA_SERVICE);
        try {
            // findBackCameraId also writes the field itself, so this assignment stores the same
            // value again.
            cameraId = findBackCameraId();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final String findBackCameraId() {
        try {
            // The loop variable hides the field, so the match is written through this; the first
            // back-facing camera in the list wins.
            for (String cameraId : cameraManager.getCameraIdList()) {
                CameraCharacteristics cc = cameraManager.getCameraCharacteristics(cameraId);
                if (cc.get(CameraCharacteristics.LENS_FACING) == CameraCharacteristics.LENS_FACING_BACK) {
                    this.cameraId = cameraId;
                    break;
                }
            }
        } catch (Exception e) {
            try {
                // Any exception during the scan falls back to the first listed ID, and to an empty
                // string if the list cannot be read.
                cameraId = cameraManager.getCameraIdList()[0];
            } catch (CameraAccessException ex) {
                cameraId = "";
            }
        }
        // Returns the field: the back camera found, the fallback, or its earlier value (null at
        // first) when no camera faces back.
        return cameraId;
    }

    @SuppressWarnings("deprecation")
    public final void openLegacyFlash(final int onDuration, final int offDuration) {
        // A blink chain that is still running is removed first, so only one toggles the camera
        // and stopCameraPreview can cancel it.
        if (handler != null) {
            handler.removeCallbacks(blinkRunnable);
        }

        // this override the method has message parameter handle
        handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(@NonNull Message msg) {
                super.handleMessage(msg);
            }
        };
        blinkRunnable = new Runnable() {
            @Override
            public void run() {
                // Here flashOn tracks whether this step's camera is lit: when it is off, the step
                // opens and lights the camera for onDuration; when it is on, the step releases the
                // camera for offDuration.
                if (!isFlashOn(NotificationService.this)) {
                    delay = onDuration;
                    // open light; a camera held elsewhere stays dark for this step
                    try {
                        camera = Camera.open();
                        cameraParams = camera.getParameters();
                        cameraParams.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
                        camera.setParameters(cameraParams);
                        camera.startPreview();
                        // Set only after every camera call has succeeded; after a failure flashOn
                        // stays false, so the next step tries to open the camera again once
                        // onDuration has passed.
                        flashOn = true;
                        previewActive = true;
                    } catch (RuntimeException e) {
                    }
                } else {
                    delay = offDuration;
                    // close light
                    camera.stopPreview();
                    // The camera is released in every off phase, so the next on step opens it
                    // anew.
                    camera.release();
                    cameraParams = null;
                    torchOn = true;
                    flashOn = false;
                    previewActive = false;
                }
                // Reposts itself as the torch chain does; stopCameraPreview or a later
                // openLegacyFlash removes it.
                handler.postDelayed(blinkRunnable, delay);
            }
        };

        // start blinking
        handler.post(blinkRunnable);
    }

    @Override
    public void onNotificationPosted(StatusBarNotification sbn) {
        Intent notificationIntent = new Intent("Notification");
        KeyguardManager myKM = (KeyguardManager) appContext.getSystemService(Context.KEYGUARD_SERVICE);
        // True while the keyguard is showing; below, only the log messages depend on it.
        boolean isPhoneLocked = myKM.inKeyguardRestrictedInputMode();
        AudioManager audio = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        boolean isInSilentMode = false;
        boolean isInSilentModeVibrate = false;
        boolean isInSilentModeNormal = false;
        // Preferences for which ringer modes allow flashing: silent, vibrate and normal.
        boolean isSilent = AppPrefs.getInstance(this).isSilentModeEnabled();
        boolean isSilentVibrate = AppPrefs.getInstance(this).isVibrateModeEnabled();
        boolean isSilentNormal = AppPrefs.getInstance(this).isNormalModeEnabled();

        Log.d("NotificationService", "onNotificationPosted package = " + isSilent);
        if (audio != null)
        {
            // At most one flag is set from the current ringer mode; an unknown mode or a missing
            // audio service sets none, and then none of the ringer checks below can block the
            // flash.
            switch( audio.getRingerMode() ){
                case AudioManager.RINGER_MODE_NORMAL:
                    Log.i("NotificationService", "Normal mode");
                    isInSilentModeNormal = true;
                    break;

                case AudioManager.RINGER_MODE_VIBRATE:
                    isInSilentModeVibrate = true;
                    Log.i("NotificationService", "Vibrate mode");
                    break;

                case AudioManager.RINGER_MODE_SILENT:
                    isInSilentMode = true;
                    Log.i("NotificationService", "Silent mode");
                    break;
            }
        }
        // Each check returns when the phone is in a ringer mode whose preference is off; for
        // example, in vibrate mode with the vibrate preference off, nothing flashes.
        if (isSilent == false && isInSilentMode == true) {
            return;
        }

        if (isSilentVibrate == false && isInSilentModeVibrate == true) {
            return;
        }

        if (isSilentNormal == false && isInSilentModeNormal == true) {
            return;
        }
        PowerManager powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
        // Read once, so the rule check and the saved last flash time use the same value.
        long currentTimeMillis = System.currentTimeMillis();
        String packageName = sbn.getPackageName();

        boolean isScreenOn = powerManager.isInteractive();
        Log.d("NotificationService", "onNotificationPosted package = " +packageName);
        // With the screen on, locked and unlocked phones go through the same steps, and the
        // disable-when-screen-on preference can skip the flash; with the screen off that
        // preference is not read.
        if (isScreenOn) {
            if (isPhoneLocked) {
                //isPhone locked
                if (AppPrefs.getInstance(this).isDisabledWhenScreenOn()) {
                    return;
                }
                boolean checkOpenFlash = shouldOpenFlashForPackage(packageName,currentTimeMillis);
                if (checkOpenFlash) {
                    // The time is saved before flashing, so the next notification measures its gap
                    // from this one.
                    AppPrefs.getInstance(this).setLastFlashTime(currentTimeMillis);
                    triggerFlashForNotification(this);
                    Log.d("NotificationService", "onNotificationPosted ScreenOn isPhoneLocked checkOpenFlash = " + checkOpenFlash);
                }else {
                    Log.d("NotificationService", "onNotificationPosted ScreenOn isPhoneLocked checkOpenFlash = " + checkOpenFlash);
                }

            } else {
                if (AppPrefs.getInstance(this).isDisabledWhenScreenOn()) {
                    return;
                }
                boolean checkOpenFlash = shouldOpenFlashForPackage(packageName,currentTimeMillis);
                if (checkOpenFlash) {
                    AppPrefs.getInstance(this).setLastFlashTime(currentTimeMillis);
                    triggerFlashForNotification(this);
                    Log.d("NotificationService", "onNotificationPosted ScreenOn !isPhoneLocked ====> checkOpenFlash = true light = " + checkOpenFlash + " ");
                }else {
                    Log.d("NotificationService", "onNotificationPosted ScreenOn !isPhoneLocked ====> checkOpenFlash = true light = " + checkOpenFlash + " ");
                }
            }
        } else {
            Log.d("NotificationService", "onNotificationPosted ====> ScreenOff" );
            boolean checkOpenFlash = shouldOpenFlashForPackage(packageName,currentTimeMillis);
            if (checkOpenFlash) {
                triggerFlashForNotification(this);
                Log.d("NotificationService", "onNotificationPosted ====> ScreenOff + openFlash ");
                // Here the time is saved after the trigger, which only starts a timer, so the
                // saved value is the same as in the other branches.
                AppPrefs.getInstance(this).setLastFlashTime(currentTimeMillis);
            }
        }
    }

    public final boolean shouldOpenFlashForPackage(String packageName, long checkTime) {

        // The mode preferences choose the branch. SMS-only without notification mode matches the
        // default SMS package, notification mode uses the package list below, and with neither set
        // nothing flashes. With both set, notification mode wins.
        boolean isSmsOnly = AppPrefs.getInstance(this).isSmsMode();
        boolean isNotiOnly = AppPrefs.getInstance(this).isNotificationMode();
        long timeMilSeconds = AppPrefs.getInstance(this).getLastFlashTime();
        // Gap since the last saved flash. With time at 100 and a last flash at 5000, a check at
        // 5050 gives 50 and returns false, while a check at 5150 gives 150 and returns true.
        long distanceTime = checkTime - timeMilSeconds;
        boolean show = distanceTime < time;

        Log.d("NotificationService", "checkOpenFlash  " + "smsMode ="+ isSmsOnly + " notiMode = " + isNotiOnly + " isSmsOnly = " + false + " distanceTime = " + time + " show = " + show);

        if (isSmsOnly && !isNotiOnly) {
            // A device without a default SMS app matches no package.
            String smsPackage = FontHelper.Companion.getSmsPackage(this);
            // Matching is by substring, so any package whose name contains the SMS package name
            // counts.
            if (smsPackage != null && packageName.contains(smsPackage)) {
                if (distanceTime < time) {
                    Log.d("!!!!!", "" + checkTime + "-----" + timeMilSeconds);
                    return false;
                }
                Log.d("!!!!!", "" + distanceTime);
                return true;
            }
        } else if (isNotiOnly) {
            // Branches are tried in order and the first substring match decides, so a name
            // containing "messaging" is accepted here before any later rule is checked. Each
            // matching branch returns true only once the gap has reached time.
            if (packageName.contains("messaging")) {
                if (distanceTime < time) {
                    return false;
                }
                return true;
            } else if (packageName.contains("systemui")) {
                // Packages that contain "systemui" and reach this check never flash.
                return false;
            } else if (packageName.contains("android.mms")) {
                if (distanceTime < time) {
                    return false;
                }
                return true;
            } else if (packageName.contains("android.msg")) {
                if (distanceTime < time) {
                    return false;
                }
                return true;
            } else if (packageName.contains("android.sms")) {
                if (distanceTime < time) {
                    return false;
                }
                return true;
            } else if (packageName.contains("com.skype.raider")) {
                if (distanceTime < time) {
                    return false;
                }
                return true;
            } else if (packageName.contains("android.gm")) {
                if (distanceTime < time) {
                    return false;
                }
                return true;
            } else if (packageName.contains("message")) {
                if (distanceTime < time) {
                    return false;
                }
                return true;
            } else if (packageName.contains("com.jb.gosms")) {
                if (distanceTime < time) {
                    return false;
                }
                return true;
            } else if (packageName.contains("com.calea.echo")) {
                if (distanceTime < time) {
                    return false;
                }
                return true;
            } else if (packageName.contains("com.textra")) {
                if (distanceTime < time) {
                    return false;
                }
                return true;
            } else if (packageName.contains("jp.naver.line.android")) {
                if (distanceTime < time) {
                    return false;
                }
                return true;
            } else if (packageName.contains("com.tencent.mm")) {
                if (distanceTime < time) {
                    return false;
                }
                return true;
            } else if (packageName.contains("com.icq.mobile.client")) {
                if (distanceTime < time) {
                    return false;
                }
                return true;
            } else if (packageName.contains("com.viber.voip")) {
                if (distanceTime < time) {
                    return false;
                }
                return true;
            } else if (packageName.contains("com.whatsapp")) {
                if (distanceTime < time) {
                    return false;
                }
                return true;
            } else if (packageName.contains("com.facebook.mlite")) {
                if (distanceTime < time) {
                    return false;
                }
                return true;
            } else if (packageName.contains("com.apusapps.tools.unreadtips")) {
                if (distanceTime < time) {
                    return false;
                }
                return true;
            } else if (packageName.contains("com.verizon.messaging.vzmsgs")) {
                if (distanceTime < time) {
                    return false;
                }
                return true;
            } else if (packageName.contains("com.textra")) {
                if (distanceTime < time) {
                    return false;
                }
                return true;
            } else if (packageName.contains("com.facebook.orca")) {
                if (distanceTime < time) {
                    return false;
                }
                return true;
            } else {
                // Packages that match none of the fragments do not flash.
                return false;
            }
        }

        // Reached when SMS-only mode sees a different package, or when neither mode is on.
        return false;
    }

    public final void triggerFlashForNotification(Context context) {
        Log.d( "!!!!!!", "NotificationService =======>> openFlash");
        // While flashOn is true no new countdown starts.
        if (!isFlashOn(this)) {
            Log.d("!!!!!!", "NotificationService =======>> openFlashForSmsAndNoti");
            // Runs for one second with ticks about 500 ms apart, and each tick rereads the
            // durations and calls openFlashLight. On API 23 and up the flashOn guard turns later
            // ticks into no-ops, while on the legacy path each tick restarts the chain from the
            // camera's current state.
            new CountDownTimer(1000, 500) {
                @Override
                public void onTick(long millisUntilFinished) {

                    onDurationAll = AppPrefs.getInstance(context).getOnDuration();
                    offDurationAll = AppPrefs.getInstance(context).getOffDuration();
                    Log.d("!!!!!!", "onTick> openFlashForSmsAndNoti");
                    NotificationService.this.openFlashLight(onDurationAll,offDurationAll);
                }

                @Override
                public void onFinish() {
                    // Ending the countdown is what ends the blinking, since the chain keeps
                    // reposting itself until it is cancelled.
                    requestStopFlash(NotificationService.this);
                }
            }.start();
        }
    }

    /**
     * Removing a notification has no effect on a flash already started.
     */
    @Override
    public void onNotificationRemoved(StatusBarNotification sbn) {

    }

    @Override
    public void onNotificationRemoved(StatusBarNotification sbn, NotificationListenerService.RankingMap rankingMap) {
        // Defers to the superclass, which by default forwards to the one-argument overload above.
        super.onNotificationRemoved(sbn, rankingMap);
    }
}
