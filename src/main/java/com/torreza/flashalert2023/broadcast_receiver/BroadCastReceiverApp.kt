/*
 * Broadcast receiver that blinks the camera flash while the phone rings or after a broadcast with
 * action "Notification", and stops it for any other call state. onReceive reads settings from
 * AppPrefs, returns early when alerts are off or the screen is on with the screen-off-only option
 * set, then finds the first camera id and a main-looper handler. openFlash sets a flashing flag
 * through AppPrefs and posts a runnable that toggles the flash and reposts itself, via torch mode
 * on API 23 and up or the older Camera class below. closeFlashlight clears the flag and turns the
 * flash off; the runnable checks the flag each step and stops once it is false.
 */
package com.torreza.flashalert2023.broadcast_receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.hardware.Camera
import android.hardware.camera2.CameraAccessException
import android.hardware.camera2.CameraManager
import android.media.AudioManager
import android.os.Build
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.os.PowerManager
import android.telephony.TelephonyManager
import android.util.Log
import androidx.annotation.RequiresApi
import utils.AppPrefs

open class BroadCastReceiverApp : BroadcastReceiver() {
    private var audioManager: AudioManager? = null
    /**
     * Set true when a ringing state starts the flash, and false for every other call state or a
     * missing state.
     */
    var isInComingCall = false
    private var context: Context? = null
    private var flashEnabled = false
    private var previousFlashState = false
    private var smsNotificationPending = false
    private var callStarted = false
    private var smsEnabled = false
    private var cameraManager: CameraManager? = null
    private var cameraId: String? = null
    private var camera: Camera? = null
    var cameraParameters: Camera.Parameters? = null
    /**
     * On API 23 and up this is true from the start of a blink loop until the loop sees the flag
     * cleared, and it blocks a second loop; in the legacy path it instead says whether the current
     * step left the flash on, which chooses the next step.
     */
    private var isFlashOpen = false
    private var flashOpened = false
    /**
     * Milliseconds until the next step: timeOn after switching the flash on, timeOff after
     * switching it off.
     */
    private var currentDelay = 0
    private var ringTimeOn = 0
    private var ringTimeOff = 0
    var turnOnTime = 0
    var turnOffTime = 0

    /**
     * In the API 23 path, whether the torch is on now; the next step switches it to the opposite
     * state.
     */
    private var mIsTurnedOnFlash = false
    /**
     * A step reposts itself only while both this runnable and the handler are non-null, so nulling
     * either one ends the loop.
     */
    private var flashRunnable: Runnable? = null
    private var flashHandler: Handler? = null

    override fun onReceive(context: Context, intent: Intent) {
        Log.d("NotificationService", "PhoneBroadCast ---------> onReceive")
        this.context = context
        sharedPreferences = AppPrefs.getInstance(context).sharedPreference
        audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager?
        val powerManager = context.getSystemService(Context.POWER_SERVICE) as PowerManager
        // isInteractive is true while the screen is on; combined with the screen-off-only option,
        // it ends handling below.
        val isScreenOn = powerManager.isInteractive
        val screenOffOnly = AppPrefs.getInstance(context).isScreenOffOnly()
        flashEnabled = AppPrefs.getInstance(context).isFlashEnabled()
        if (!flashEnabled) {
            return
        }
        if (isScreenOn && screenOffOnly) {
            return
        }
        if (audioManager != null) {
            val ringerMode = audioManager!!.ringerMode
            if (ringerMode == AudioManager.RINGER_MODE_SILENT) {
                isSilentMode = true
            } else if (ringerMode == AudioManager.RINGER_MODE_VIBRATE) {
                isVibrateMode = true
            } else if (ringerMode == AudioManager.RINGER_MODE_NORMAL) {
                isNormalMode = true
            }
        }
        initCamera()
        // Blink steps posted to this handler run one after another on the main thread, so they
        // never overlap.
        flashHandler = MessageHandler(Looper.getMainLooper())
        // The key "state" is the value of TelephonyManager.EXTRA_STATE. A broadcast without it
        // takes the null branch below and only turns the flash off.
        val stringState = intent.getStringExtra("state")
        Log.d(
            "FlashAlertLog",
            "onReceive ringerMode = " + (context.getSystemService(Context.AUDIO_SERVICE) as AudioManager).ringerMode + " stringState = " + stringState + "  objCameraManager = " + cameraManager + " mCameraId = " + cameraId
        )
        if (stringState != null) {
            // When the phone is ringing, the on and off durations are read from AppPrefs and the
            // blink loop starts with them.
            if (TelephonyManager.EXTRA_STATE_RINGING == stringState) {
                ringTimeOn = AppPrefs.getInstance(context).getRingTimeOn()
                ringTimeOff = AppPrefs.getInstance(context).getRingTimeOff()
                if (flashEnabled) {
                    isInComingCall = true
                    openFlash(ringTimeOn, ringTimeOff)
                }
            } else {
                // The idle state, the off-hook state and any other state all stop the flash in the
                // same way.
                if (TelephonyManager.EXTRA_STATE_IDLE == stringState) {
                    Log.d(
                        "FlashAlertLog",
                        "onReceive EXTRA_STATE_IDLE isInComingCall = " + isInComingCall
                    )
                    closeFlashlight()
                    isInComingCall = false
                } else {
                    if (TelephonyManager.EXTRA_STATE_OFFHOOK == stringState) {
                        Log.d("FlashAlertLog", "onReceive EXTRA_STATE_OFFHOOK")
                        closeFlashlight()
                        isInComingCall = false
                    } else {
                        try {
                            closeFlashlight()
                            isInComingCall = false
                        } catch (e: Exception) {
                        }
                    }
                }
            }
        } else {
            try {
                closeFlashlight()
                isInComingCall = false
            } catch (e: Exception) {
            }
        }
        // When this intent carried no state, closeFlashlight has already run above, so the flag is
        // cleared just before the notification blink starts.
        if (intent.action == "Notification") {
            Log.d("NotificationService", "PhoneBroadCast Have Notification")
            openFlashForSms()
        }
    }

    /**
     * Clearing the flag first makes a running loop stop at its next step. The off call then
     * darkens the flash at once instead of waiting for that step.
     */
    fun closeFlashlight() {
        AppPrefs.getInstance(context).setFlashing(false)
        Log.d("FlashAlertLog", "closeflashlight")
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M /*23*/) {
            offFlashMarshmallow()
        } else {
            offFlashLegacy()
        }
    }

    /**
     * Leaves cameraId null when there is no context or no flash, and the API 23 path then does
     * nothing. Otherwise it takes the first id from cameraIdList.
     */
    fun initCamera() {
        if (context == null || !context!!.packageManager.hasSystemFeature(
                PackageManager.FEATURE_CAMERA_FLASH
            )
        ) {
            return
        }
        try {
            cameraManager = context?.getSystemService(Context.CAMERA_SERVICE) as CameraManager
            cameraId = cameraManager!!.cameraIdList[0]
        } catch (e: CameraAccessException) {
            e.printStackTrace()
        }
    }

    /**
     * Only a camera that this receiver opened and still holds is stopped and released.
     */
    fun offFlashLegacy() {
        Log.d("FlashAlertLog", "offFlash1")
        camera?.stopPreview()
        camera?.release()
        camera = null
        cameraParameters = null
    }

    @RequiresApi(value = Build.VERSION_CODES.M)
    fun offFlashMarshmallow() {
        Log.d(
            "FlashAlertLog",
            "offFlash2 flashIsOpening " + isFlashOpen + " runnable = " + flashRunnable + " handler = " + flashHandler
        )
        // Only the torch is switched off here. The loop ends at its next step, which checks the
        // flag before switching anything, so the torch is not switched back on.
        try {
            if (cameraId != null && cameraManager != null) cameraManager!!.setTorchMode(
                cameraId!!, false
            )
        } catch (e: CameraAccessException) {
            e.printStackTrace()
        }
    }

    /**
     * Legacy blink loop built on the Camera class. For example, with timeOn 400 and timeOff 400,
     * the first step opens the camera in torch mode and waits 400 ms. The next step releases it
     * and waits 400 ms, and this repeats until the flag is false.
     */
    fun onFlashLegacy(timeOn: Int, timeOff: Int) {
        Log.d("FlashAlertLog", "onFlash1 flashIsOpening " + isFlashOpen)
        // A loop that is still running is removed first, so only one toggles the camera.
        flashRunnable?.let { flashHandler?.removeCallbacks(it) }
        flashRunnable = Runnable {
            // The flag is re-read through AppPrefs on every step, so a closeFlashlight call from
            // any caller ends the loop here.
            val enabled = AppPrefs.getInstance(context).isFlashing()
            if (!enabled) {
                // Nulling both fields also stops any further postDelayed from this loop. The next
                // alert opens a new loop, starting with an on step.
                flashRunnable = null
                flashHandler = null
                isFlashOpen = false
                camera?.stopPreview()
                camera?.release()
                camera = null
                cameraParameters = null
                return@Runnable
            }
            if (!isFlashOpen) {
                currentDelay = timeOn
                // A camera held elsewhere stays dark for this step.
                try {
                    // The camera is opened anew on each on step and released on each off step, so
                    // it is not held during the off period.
                    camera = Camera.open()
                    cameraParameters = camera?.parameters
                    cameraParameters!!.flashMode = Camera.Parameters.FLASH_MODE_TORCH
                    camera?.parameters = cameraParameters
                    camera?.startPreview()
                } catch (e: RuntimeException) {
                }
                // The flash is marked open even when opening failed, so the next step still waits
                // timeOn and then runs the off step.
                isFlashOpen = true
                flashOpened = true
            } else {
                currentDelay = timeOff
                camera?.stopPreview()
                camera?.release()
                camera = null
                cameraParameters = null
                mIsTurnedOnFlash = true
                isFlashOpen = false
                flashOpened = false
            }
            // Each step schedules the next one after currentDelay milliseconds.
            if (flashRunnable != null && flashHandler != null) flashHandler!!.postDelayed(
                flashRunnable!!,
                currentDelay.toLong()
            )
        }
        // The first step runs at once, without a delay.
        if (flashHandler != null) flashHandler!!.post(flashRunnable!!)
    }

    /**
     * Blink loop for API 23 and up, using torch mode. It needs a camera id from initCamera. While
     * isFlashOpen is true, a further call changes nothing, so the first timing stays in force. For
     * example, with timeOn 400 and timeOff 200, the torch goes on and waits 400 ms, then goes off
     * and waits 200 ms, and this repeats.
     */
    @RequiresApi(value = Build.VERSION_CODES.M)
    fun onFlashMarshmallow(timeOn: Int, timeOff: Int) {
        Log.d(
            "FlashAlertLog",
            "onFlash2 flashIsOpening " + isFlashOpen + " mCameraId = " + cameraId + " objCameraManager = " + cameraManager
        )
        if (cameraId != null && cameraManager != null) {
            if (!isFlashOpen) {
                isFlashOpen = true
                flashRunnable = Runnable {
                    val enabled = AppPrefs.getInstance(context).isFlashing()
                    if (!enabled) {
                        flashRunnable = null
                        flashHandler = null
                        // The loop is closed: the next alert on this receiver opens a new one,
                        // starting with an on step.
                        isFlashOpen = false
                        mIsTurnedOnFlash = false
                        try {
                            if (cameraId != null && cameraManager != null) cameraManager!!.setTorchMode(
                                cameraId!!, false
                            )
                        } catch (e: CameraAccessException) {
                            e.printStackTrace()
                        }
                        return@Runnable
                    }
                    // mIsTurnedOnFlash starts false on this path, so the first step switches the
                    // torch on and waits timeOn.
                    if (mIsTurnedOnFlash) {
                        try {
                            currentDelay = timeOff
                            if (cameraManager != null) cameraManager!!.setTorchMode(
                                cameraId!!, false
                            )
                        } catch (e: CameraAccessException) {
                            e.printStackTrace()
                        }
                        mIsTurnedOnFlash = false
                    } else {
                        currentDelay = timeOn
                        try {
                            if (cameraManager != null) cameraManager!!.setTorchMode(
                                cameraId!!, true
                            )
                        } catch (e: CameraAccessException) {
                            e.printStackTrace()
                        }
                        mIsTurnedOnFlash = true
                    }
                    if (flashRunnable != null && flashHandler != null) flashHandler!!.postDelayed(
                        flashRunnable!!,
                        currentDelay.toLong()
                    )
                }
                if (flashHandler != null) flashHandler!!.post(flashRunnable!!)
            }
        }
    }

    /**
     * Handler bound to whatever looper is passed in; onReceive passes the main looper.
     */
    class MessageHandler(looper: Looper) : Handler(looper) {
        override fun handleMessage(msg: Message) {
            // No messages are handled; the handler only runs posted runnables
        }
    }

    /**
     * Blinks for about one second. The timer ticks at the start and about 500 ms later, and each
     * tick calls openFlash with the SMS durations. onFinish closes the flash at about 1000 ms. On
     * API 23 and up, with the 400 ms defaults, the torch is on from 0 to 400 ms, off until 800 ms,
     * then on until closing; the second tick is ignored because a loop is already running.
     */
    fun openFlashForSms() {
        // Nothing starts while a loop on this receiver already has isFlashOpen set.
        if (!isFlashOpen) {
            Log.d("NotificationService", "PhoneBroadCast =======>> openFlashForSmsAndNoti")
            object : CountDownTimer(1000, 500) {
                override fun onTick(millisUntilFinished: Long) {
                    // Durations are read from the stored preferences by key on each tick, and are
                    // 400 ms when unset.
                    turnOnTime = sharedPreferences.getInt("TURN_ON_SMS", 400)
                    turnOffTime = sharedPreferences.getInt("TURN_OFF_SMS", 400)
                    openFlash(turnOnTime, turnOffTime)
                }

                @RequiresApi(api = Build.VERSION_CODES.M)
                override fun onFinish() {
                    // This clears the same flag that a ringing loop reads, so it ends that loop
                    // too if one is running.
                    closeFlashlight()
                }
            }.start()
        }
    }

    /**
     * The flag is set before the loop is posted, so the loop's first step finds it true and does
     * not stop at once.
     */
    fun openFlash(timeOn: Int, timeOff: Int) {
        AppPrefs.getInstance(context).setFlashing(true)
        Log.d("JaneDoe", "openflashlight timeOn = $timeOn timeOff = $timeOff")
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M /*23*/) {
            onFlashMarshmallow(timeOn, timeOff)
        } else {
            onFlashLegacy(timeOn, timeOff)
        }
    }

    /**
     * Assigned at the start of onReceive; openFlashForSms reads it, so it must not run before
     * onReceive has.
     */
    lateinit var sharedPreferences: SharedPreferences
    var isNormalMode = false
    var isVibrateMode = false
    var isSilentMode = false
}
