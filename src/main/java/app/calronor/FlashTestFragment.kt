/*
 * Drives a flash test screen: one button cycles through three steps (show an ad then a success
 * screen, start a blinking torch, stop it), while two seek bars and three switches edit saved
 * settings through AppPrefs. Blinking is a Runnable on a main-looper Handler that toggles the
 * torch and then reposts itself after the saved on or off time. On API 23 and above it uses
 * CameraManager.setTorchMode on the back camera; below that it opens the legacy Camera in torch
 * mode and releases it in each dark phase. The flags blinking, torchRequested, torchOn, resumed
 * and timeOn are shared by the blink steps, the click handlers and the lifecycle callbacks. A
 * native ad is loaded once into fr_ads while the fragment is registered as an AdHost.
 */
package app.calronor

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.graphics.Typeface
import android.hardware.Camera
import android.hardware.camera2.CameraAccessException
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraManager
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView
import android.widget.Toast
import androidx.annotation.RequiresApi
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.Fragment
import ch.ielse.view.SwitchView
import com.bq.markerseekbar.MarkerSeekBar
import com.facebook.shimmer.ShimmerFrameLayout
import com.torreza.flashalert2023.R
import com.torreza.flashalert2023.screen.SettingFlashActivity
import com.torreza.flashalert2023.screen.SuccessTurnOnFlashActivity
import ads.AdHost
import ads.AdManager
import adloader.AdCallback
import ads.AdLoader
import admodel.AdInfo
import utils.AppPrefs
import utils.FontHelper

class FlashTestFragment : Fragment(), AdHost {
    @SuppressLint("StaticFieldLeak")
    var alertDialog: AlertDialog? = null
    private var blinkHandler: Handler? = null
    private var blinkRunnable: Runnable? = null
    private lateinit var blinkImage: ImageView

    private var adContainer: FrameLayout? = null
    private var adInitialized = false
    private lateinit var cameraId: String
    private lateinit var cameraManager: CameraManager
    private var callEnabled = false
    private var camera: Camera? = null
    private var cameraParameters: Camera.Parameters? = null
    private val viewCache = mutableMapOf<Int, View>()
    private lateinit var prefsEditor: SharedPreferences.Editor
    private lateinit var prefs: SharedPreferences
    /**
     * Delay in milliseconds before the next blink step, used for both phases despite its name:
     * each step stores the saved on time when it lights and the saved off time when it darkens.
     */
    private var timeOn = 500
    /**
     * While false, blink steps keep the last timeOn instead of reading AppPrefs. onResume sets it
     * to true; onStop, pauseFlashing and the permission result clear it.
     */
    private var resumed = true
    /**
     * Tracks which phase the blink chain is in, so the next toggle takes the opposite branch;
     * turnOffFlash always resets it.
     */
    private var torchOn = false
    private var blinking = false // Thêm trạng thái để theo dõi việc nhấp nháy
    private var smsEnabled = false



    companion object {
        /**
         * Kept in the companion, so the 1..3 step is shared by every instance and outlives a
         * recreated fragment in the same process.
         */
        var flashMode = 1
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_flash_test, container, false)
    }

    // Khởi tạo
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        blinkImage = view.findViewById(R.id.imgBlink)
        // Camera setup runs before the ad views are looked up; findCachedView works here because
        // the fragment's view is already set when onViewCreated runs.
        initCameraAndUi()

        // Must be assigned before loadAd, which does nothing while shimmerContainer is null.
        shimmerContainer = view.findViewById(R.id.shimmer_container_native)
        adContainer = view.findViewById(R.id.fr_ads)
        // Registers this fragment with AdManager as an AdHost, whose loadAdWhenActive and
        // clearAdViews overrides appear further down.
        AdManager.registerAdHost(this)
        loadAd()
    }

    private fun initCameraAndUi() {
        // setTorchMode exists only from API 23, so older devices use the legacy Camera path.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            cameraManager =
                activity?.getSystemService(Context.CAMERA_SERVICE) as CameraManager // Camera Flash Mode
            findBackCamera()
        } else {
            try {
                // A failure to open is ignored, which leaves camera and cameraParameters unset.
                // Each lit step opens the camera again, so it is not held while the torch is dark.
                camera = Camera.open()
                cameraParameters = camera?.getParameters()
                camera?.release()
                camera = null
            } catch (e: Exception) {

            }
        }
        prefs = AppPrefs.getInstance(context).sharedPreference
        prefsEditor = AppPrefs.getInstance(context).editor
        FontHelper.setDefaultTypeface(
            Typeface.createFromAsset(
                activity?.assets,
                "fonts/fontsan.otf"
            )
        )

        initSeekBars()
        initSwitches()
        setupFlashButton()
        // The blink indicator stays hidden until toggleFlashButton starts blinking.
        blinkImage.visibility = View.GONE
    }

    // init cameraId
    fun findBackCamera() {
        try {
            for (id in cameraManager.cameraIdList) {
                val characteristics = cameraManager.getCameraCharacteristics(id)
                val lensFacing = characteristics.get(CameraCharacteristics.LENS_FACING)
                if (lensFacing != null && lensFacing == CameraCharacteristics.LENS_FACING_BACK) {
                    cameraId = id
                    break
                }
            }
        } catch (e: CameraAccessException) {
            e.printStackTrace()
        }
    }

    /**
     * Saved times are in milliseconds and shown in seconds: a stored 500 sets progress 500 and the
     * label "0.5" followed by the R.string.ms text.
     */
    private fun initSeekBars() {
        var timeOnInt = AppPrefs.getInstance(context).timeOn
        var timeOffInt = AppPrefs.getInstance(context).timeOff
        (findCachedView(R.id.seekBarOn) as MarkerSeekBar).progress = timeOnInt
        (findCachedView(R.id.seekBarOff) as MarkerSeekBar).progress = timeOffInt

        var timeOnDouble = timeOnInt / 1000.0
        var timeOffDouble = timeOffInt / 1000.0
        var timeOnString = "$timeOnDouble ${resources.getString(R.string.ms)}"
        var timeOffString = "$timeOffDouble ${resources.getString(R.string.ms)}"
        (findCachedView(R.id.tvTimeOn) as TextView).text = timeOnString
        (findCachedView(R.id.tvTimeOff) as TextView).text = timeOffString

        (findCachedView(R.id.seekBarOn) as MarkerSeekBar).setOnSeekBarChangeListener(object :
            SeekBar.OnSeekBarChangeListener {

            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                Log.d("FlashLog", "onProgressChanged")
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {

            }

            // The time is saved and the label updated only when the finger is released;
            // intermediate progress events are just logged.
            override fun onStopTrackingTouch(seekBar: SeekBar) {
                var progress = seekBar.progress
                AppPrefs.getInstance(context).setTimeOn(progress)
                // get value to display in seekBar
                var strDouble = progress / 1000.0
                var strProgress = "$strDouble ${resources.getString(R.string.ms)}"
                Log.d("FlashLog", "initSeekBar progress $progress strProgress $strDouble")
                (findCachedView(R.id.tvTimeOn) as TextView).text = strProgress
            }

        })

        (findCachedView(R.id.seekBarOff) as MarkerSeekBar).setOnSeekBarChangeListener(object :
            SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {

            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {

            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
                var progress = seekBar.progress
                AppPrefs.getInstance(context).setTimeOff(progress)

                // get value to display in seekBar
                var strDouble = progress / 1000.0
                var strProgress = "$strDouble ${resources.getString(R.string.ms)}"
                (findCachedView(R.id.tvTimeOff) as TextView).text = strProgress
            }

        })
    }

    /**
     * Switches start from the saved flags; each click flips the matching AppPrefs flag.
     */
    private fun initSwitches() {
        (findCachedView(R.id.switchFirst) as SwitchView).setOpened(AppPrefs.getInstance(context).isFirstSwitchOn)
        (findCachedView(R.id.switchSecond) as SwitchView).setOpened(AppPrefs.getInstance(context).isSecondSwitchOn)
        (findCachedView(R.id.switchThird) as SwitchView).setOpened(AppPrefs.getInstance(context).isThirdSwitchOn)

        (findCachedView(R.id.switchFirst) as SwitchView).setOnClickListener {
            toggleFirstSwitch(it)
        }
        (findCachedView(R.id.switchSecond) as SwitchView).setOnClickListener {
            toggleSecondSwitch(it)
        }
        (findCachedView(R.id.switchThird) as SwitchView).setOnClickListener {
            toggleThirdSwitch(it)
        }

    }

    /**
     * Flips the saved flag whatever state the SwitchView shows; onResume redraws the switches from
     * these flags.
     */
    private fun toggleFirstSwitch(v: View) {
        if (!AppPrefs.getInstance(context).isFirstSwitchOn) {
            AppPrefs.getInstance(context).setFirstSwitchOn(true)
        } else {
            AppPrefs.getInstance(context).setFirstSwitchOn(false)
        }
    }

    private fun toggleSecondSwitch(v: View) {
        if (!AppPrefs.getInstance(context).isSecondSwitchOn) {
            AppPrefs.getInstance(context).setSecondSwitchOn(true)
        } else {
            AppPrefs.getInstance(context).setSecondSwitchOn(false)
        }
    }

    private fun toggleThirdSwitch(v: View) {
        if (!AppPrefs.getInstance(context).isThirdSwitchOn) {
            AppPrefs.getInstance(context).setThirdSwitchOn(true)
        } else {
            AppPrefs.getInstance(context).setThirdSwitchOn(false)
        }
    }

    /**
     * Has no message handling of its own; it is used only to post blink Runnables, which Handler
     * runs directly instead of passing to handleMessage.
     */
    class FlashHandler(looper: Looper) : Handler(looper) {
        @RequiresApi(api = Build.VERSION_CODES.M)
        override fun handleMessage(msg: Message) {
        }
    }

    class FallbackFlashHandler(looper: Looper) : Handler(looper) {
        @RequiresApi(api = Build.VERSION_CODES.M)
        override fun handleMessage(msg: Message) {
        }
    }

    /**
     * Every ad outcome it handles (closed, failed to load, failed to show) leads to the same
     * success screen, so the flow continues even when no ad appears.
     */
    class FlashAdCallback(private val fragment: FlashTestFragment) : AdCallback() {
        override fun onAdClosed() {
            fragment.showSuccessScreen()
        }

        override fun onAdFailedToLoad(adInfo: AdInfo?) {
            fragment.showSuccessScreen()
        }

        override fun onAdFailedToShow(adInfo: AdInfo?) {
            fragment.showSuccessScreen()
        }
    }

    private var shimmerContainer: ShimmerFrameLayout? = null
    /**
     * Set by turnOnFlash and cleared by turnOffFlash, which does nothing while it is false, so a
     * repeated off call is harmless.
     */
    private var torchRequested = false
    private var adReady = false


    /**
     * Starts a blink chain. On API 23+ the first step is posted with no delay. The legacy branch
     * lights the LED at once and then posts its first step.
     */
    private fun turnOnFlash() {
        // A blink chain that is still running is removed first, so turnOffFlash can stop the new
        // one and no other is left.
        blinkRunnable?.let { blinkHandler?.removeCallbacks(it) }
        if (!torchRequested) {
            torchRequested = true
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {


            // Without a flash unit the method returns before any step is posted and before torchOn
            // is set.
            if (activity?.packageManager?.hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH) == false) {
                return
            }

            // Tìm camera phía sau để điều khiển đèn pin
            try {
                findBackCamera()
            } catch (e: CameraAccessException) {
                e.printStackTrace()
            }
            // A new handler on the main looper each time, so blink steps run on the UI thread with
            // the click and lifecycle code that reads the same fields.
            blinkHandler = FlashHandler(Looper.getMainLooper())
            blinkRunnable = Runnable {
                toggleTorchBlink()
            }
            blinkHandler?.post(blinkRunnable!!)  // Bắt đầu nhấp nháy khi bật đèn
        } else {
            startTorchPreview()
            torchOn = true
            blinkHandler = FallbackFlashHandler(Looper.getMainLooper())
            blinkRunnable = Runnable {
                toggleTorchPreview()
            }
            blinkHandler?.post(blinkRunnable!!)
        }
        Log.d("FlashLog", "turnOnFlash timeOn = $timeOn")
        // Because torchOn is already true when the first posted step runs, that step takes the off
        // branch. On API 23+ the LED therefore first lights after the saved off time, and the
        // first legacy lit phase lasts only until that step runs.
        torchOn = true

    }

    private fun startTorchPreview() {
        try {
            // The camera is opened for each lit step. FLASH_MODE_TORCH keeps the LED lit while the
            // preview runs. Runtime errors from the camera, such as one held elsewhere, are ignored.
            camera = Camera.open()
            cameraParameters = camera?.getParameters()
            cameraParameters?.flashMode = Camera.Parameters.FLASH_MODE_TORCH
            camera?.setParameters(cameraParameters)
            camera?.startPreview()
        } catch (e: RuntimeException) {

        }
    }


    /**
     * Same stop as onStop but without hiding the blink image. Clearing resumed keeps later delays
     * at their last value until onResume.
     */
    fun pauseFlashing() {
        if (blinking) {
            blinking = false
            turnOffFlash()
        }
        resumed = false
    }

    /**
     * Removes the pending step before switching the LED off, so no queued toggle can light it
     * again.
     */
    private fun turnOffFlash() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (torchRequested) {
                torchRequested = false
                if (blinkRunnable != null && blinkHandler != null) {
                    blinkHandler!!.removeCallbacks(blinkRunnable!!)
                }
                try {
                    cameraManager.setTorchMode(cameraId, false)
                } catch (e: CameraAccessException) {
                    e.printStackTrace()
                }
            }
        } else {
            if (torchRequested) {
                torchRequested = false
                if (blinkRunnable != null && blinkHandler != null) {
                    blinkHandler!!.removeCallbacks(blinkRunnable!!)
                }
                // When torchOn is false in the legacy branch, the dark phase already released the
                // camera and set it to null, so the null-safe calls do nothing.
                if (torchOn) {
                    camera?.stopPreview()
                    camera?.release()
                } else {
                    camera?.release()
                }
                camera = null
            }
        }
        torchOn = false
        Log.d("FlashLog", " turnOffFlash timeOn = $timeOn")
    }

    /**
     * Toggles the LED and reposts itself. With saved times of on 300 and off 700, the LED is lit
     * 300 ms and dark 700 ms, a 1000 ms cycle. CameraAccessException is only printed, and torchOn
     * still flips.
     */
    private fun toggleTorchBlink() {
        if (torchOn) {
            if (resumed) {
                timeOn = AppPrefs.getInstance(context).timeOff
            }
            try {
                cameraManager.setTorchMode(cameraId, false) // Tắt đèn
            } catch (e: CameraAccessException) {
                e.printStackTrace()
            }
            torchOn = false
        } else {
            if (resumed) {
                timeOn = AppPrefs.getInstance(context).timeOn
            }
            try {
                cameraManager.setTorchMode(cameraId, true) // Bật đèn
            } catch (e: CameraAccessException) {
                e.printStackTrace()
            }
            torchOn = true
        }

        // Lên lịch lần nhấp nháy tiếp theo
        if (blinkRunnable != null && blinkHandler != null) {
            // The chain ends only when removeCallbacks runs in turnOnFlash or turnOffFlash.
            blinkHandler!!.postDelayed(blinkRunnable!!, timeOn.toLong())
        }
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    private fun setupFlashButton() {
        (findCachedView(R.id.btnFlash) as AppCompatImageView)
            .setOnClickListener(
                (View.OnClickListener {
                    onFlashButtonClick(it)
                })
            )
    }

    override fun onResume() {
        super.onResume()

        // Switch states are read again on each resume, so flags written while the fragment was
        // away are shown.
        resumed = true
        (findCachedView(R.id.switchFirst) as SwitchView).setOpened(AppPrefs.getInstance(context).isFirstSwitchOn)
        (findCachedView(R.id.switchSecond) as SwitchView).setOpened(AppPrefs.getInstance(context).isSecondSwitchOn)
        (findCachedView(R.id.switchThird) as SwitchView).setOpened(AppPrefs.getInstance(context).isThirdSwitchOn)


    }

    /**
     * Stops the blink chain and hides its indicator whenever the fragment leaves the screen;
     * flashMode and the button background keep their values.
     */
    override fun onStop() {
        if (blinking) {
            blinking = false
            turnOffFlash()
            blinkImage.visibility = View.GONE
            blinkImage.animation = null
        }
        resumed = false
        super.onStop()
    }

    /**
     * blinking selects the branch; the button drawable, blink animation and torch chain change
     * together.
     */
    private fun toggleFlashButton() {
        if (!blinking) {
            (findCachedView(R.id.btnFlash) as AppCompatImageView).background =
                resources.getDrawable(R.drawable.button_on)
            turnOnFlash()
            blinkImage.visibility = View.VISIBLE
            blinkImage.startAnimation(AnimationUtils.loadAnimation(context, R.anim.blink))
            blinking = true
        } else {
            (findCachedView(R.id.btnFlash) as AppCompatImageView).background =
                resources.getDrawable(R.drawable.button_off)
            turnOffFlash()
            blinkImage.visibility = View.GONE
            blinkImage.animation = null
            blinking = false
        }
    }


    /**
     * Each click acts on the current step and then advances it: 1 shows an ad or the success
     * screen, 2 starts blinking, 3 stops it, then the step wraps back to 1.
     */
    private fun onFlashButtonClick(view: View) {
        if (flashMode == 1) {
            // Hiển thị quảng cáo trước

            if (AdManager.interstitialAd != null) {
                // If the ad is not ready, the success screen opens at once without it.
                if (AdManager.interstitialAd!!.isReady()) {
                    AdLoader.getInstance().showInterstitialAd(
                        requireContext(),
                        AdManager.interstitialAd,
                        FlashAdCallback(this)
                    )
                } else {
                    showSuccessScreen()
                }

            } else {
                showSuccessScreen()

            }

        } else {
            // Bật hoặc tắt nút bật tắt flash
            toggleFlashButton()
        }
        flashMode++
        if (flashMode > 3) flashMode = 1
    }

    /**
     * If blinking is on, turnOnFlash cancels the pending step and starts a new chain. The shown
     * interstitial is then cleared and a new one requested, so the next step-1 click does not
     * reuse it.
     */
    private fun showSuccessScreen() {
// Start SuccessTurnOnFlashActivity

        if (blinking) {
            turnOnFlash()
        }

        AdManager.interstitialAd = null

        AdManager.reloadInterstitialAd(requireActivity())
        startActivity(
            Intent(
                requireContext(),
                SuccessTurnOnFlashActivity::class.java
            )
        )

    }

    /**
     * The legacy off-phase stops the preview and releases the camera. The on-phase opens it again
     * through startTorchPreview, and delays follow the same rule as toggleTorchBlink.
     */
    private fun toggleTorchPreview() {
        if (torchOn) {
            camera?.stopPreview()
            camera?.release()
            camera = null
            cameraParameters = null
            torchOn = false
            if (resumed) {

                timeOn = AppPrefs.getInstance(context).timeOff
                // off flash
            }
        } else {
            // If startTorchPreview fails, camera stays null and torchOn is still set, so the next
            // step takes the off branch, where the null-safe calls do nothing.
            startTorchPreview()

            torchOn = true

            if (resumed) {
                timeOn = AppPrefs.getInstance(context).timeOn
            }
        }
        if (blinkRunnable != null && blinkHandler != null) {
            blinkHandler!!.postDelayed(blinkRunnable!!, timeOn.toLong())
        }
    }


    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Any denied entry blocks SettingFlashActivity, and so does an empty result, which an
        // interrupted request gives.
        if (requestCode == 10000) {
            // Starting from isNotEmpty makes an empty result count as not granted; each index in
            // permissions is paired with the same index in grantResults.
            var granted = permissions.isNotEmpty()
            for (i in permissions.indices) {
                if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                    granted = false
                }
            }
            if (granted) {
                // Start SettingFlashActivity after permissions are granted
                val intent = Intent(context, SettingFlashActivity::class.java)
                intent.putExtra("isSms", smsEnabled)
                intent.putExtra("isCall", callEnabled)
                startActivity(intent)
                // Blink delays stop reading AppPrefs until onResume sets resumed again.
                resumed = false
            } else {
                Toast.makeText(
                    context,
                    R.string.request_camera_title,
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)

    }


    override fun onDestroy() {
        super.onDestroy()

    }


    /**
     * Same work as loadAd, but requireActivity is called before the adInitialized check, so it
     * needs an attached fragment even when the ad is already loaded.
     */
    override fun loadAdWhenActive() {
        val act = requireActivity()
        if (adInitialized) return
        if (AdManager.nativeAd != null && shimmerContainer != null) {
            try {
                AdLoader.getInstance()
                    .loadNativeAd(act, AdManager.nativeAd, adContainer, shimmerContainer)
            } catch (e: Exception) {
            }
            // Set after the attempt whether or not loadNativeAd threw, so later calls return
            // early; it stays false only while the ad or shimmer is missing.
            adInitialized = true
        }
    }

    /**
     * Loads the shared native ad at most once per fragment instance, showing the shimmer container
     * while it loads.
     */
    private fun loadAd() {
        if (adInitialized) return
        if (AdManager.nativeAd != null && shimmerContainer != null) {
            try {
                AdLoader.getInstance()
                    .loadNativeAd(requireActivity(), AdManager.nativeAd, adContainer, shimmerContainer)
            } catch (e: Exception) {
            }
            adInitialized = true
        }
    }

    /**
     * Empties the ad container; the adInitialized flag is left as it is.
     */
    override fun clearAdViews() {
        adContainer?.removeAllViews()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cached views belong to the destroyed view hierarchy, so they must not be reused by a
        // later view.
        clearViewCache()
    }

    override fun getUserVisibleHint(): Boolean {
        return super.getUserVisibleHint()
    }

    private fun clearViewCache() {
        viewCache.clear()
    }

    /**
     * Looks up each id once per view hierarchy. A missing view or id returns null and caches
     * nothing, so a later call searches again.
     */
    private fun findCachedView(id: Int): View? {
        return viewCache.getOrPut(id) {
            // This return leaves findCachedView itself, so getOrPut never stores a null.
            view?.findViewById<View>(id) ?: return null
        }
    }
}
