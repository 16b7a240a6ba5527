/*
 * Runs a home screen that strobes the back camera's flash, opens a settings screen for call, SMS
 * or all-notification flashing, and shows native and interstitial ads. The strobe is a
 * self-reposting Runnable on a main-looper Handler: each tick flips the torch, reads the next
 * delay from AppPrefs into timeOn and posts itself again. It uses CameraManager torch mode from
 * API 23 and the legacy Camera preview below that. Seek-bar levels rewrite those delays and
 * restart the strobe, and onStop stops it. The settings screen opens only once READ_PHONE_STATE
 * and CAMERA are granted, either directly, with any loaded interstitial shown first, or through
 * the explanation dialog and request code 10000.
 */
package app.calronor

import android.Manifest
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
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.annotation.RequiresApi
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment

import ch.ielse.view.SwitchView

import com.airbnb.lottie.LottieAnimationView
import com.facebook.shimmer.ShimmerFrameLayout
import com.torreza.flashalert2023.R
import com.torreza.flashalert2023.screen.SettingFlashActivity
import com.torreza.flashalert2023.utils.FlashSeekBarNew

import ads.AdHost
import ads.AdManager
import adsdk.AdCallback
import ads.AdLoader
import utils.AppPrefs
import utils.FontHelper
import common.NativeAdListener
import permission.PermissionHelper

class CalroNorFragment : Fragment(), NativeAdListener, AdHost {
    lateinit var alertDialog: AlertDialog
    private lateinit var editor: SharedPreferences.Editor
    private lateinit var preferences: SharedPreferences
    private lateinit var cameraManager: CameraManager
    /**
     * Set once the native ad has been handed to AdLoader, even if showing it threw, so neither
     * loadAdsIfNeeded nor onNativeAdLoaded shows it a second time.
     */
    private var adLoaded = false
    /**
     * Id of the first back-facing camera that findBackCamera finds; every torch call on API 23 and
     * above uses it.
     */
    private lateinit var cameraId: String
    var handler: Handler? = null
    /**
     * True from turnOnFlash until turnOffFlash. While it is false, turnOffFlash only clears
     * torchOn.
     */
    private var flashOn = false
    private var camera: Camera? = null
    /**
     * Whether the torch is lit in the current strobe phase; the tick functions flip it and choose
     * the next delay from it.
     */
    private var torchOn = false
    /**
     * The tapped row sets one of these three to true and the other two to false. They are sent to
     * SettingFlashActivity as isCall, isSms and isAllNoti.
     */
    private var callEnabled = false
    private var smsEnabled = false
    private var allNotiEnabled = false
    private var shimmerLayout: ShimmerFrameLayout? = null
    private var adContainer: FrameLayout? = null
    /**
     * Cache behind findViewCached, keyed by view id. It is cleared in onDestroyView so views from
     * a destroyed layout are not returned after the view is recreated.
     */
    private val viewCache = mutableMapOf<Int, View?>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered before any view exists, so an ad callback can arrive before onCreateView;
        // until then shimmerLayout is null, and the ad paths skip showing.
        AdManager.register(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_flash_home, container, false)
        // Kept for the ad paths: the shimmer placeholder and the container that AdLoader fills.
        shimmerLayout = view.findViewById(R.id.shimmer_native_large)
        adContainer = view.findViewById(R.id.fr_ads)
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops views of the old layout; otherwise findViewCached would keep returning them once a
        // new view is built.
        clearViewCache()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<String>, grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // 10000 must match the request code passed to PermissionHelper.requestPermissions in
        // onPermissionDialogClick. A single denied entry blocks the settings screen, and so does an
        // empty answer, which an interrupted request gives.
        if (requestCode == 10000) {
            var allPermissionsGranted = grantResults.isNotEmpty()
            for (permissionGrantedOrNot in grantResults) {
                if (permissionGrantedOrNot == PackageManager.PERMISSION_DENIED) {
                    allPermissionsGranted = false
                }
            }
            if (allPermissionsGranted) {
                // Same extras as openSettings, carrying the row that was tapped before the
                // permission request.
                val intent = Intent(context, SettingFlashActivity::class.java)
                intent.putExtra("isSms", smsEnabled)
                intent.putExtra("isCall", callEnabled)
                intent.putExtra("isAllNoti", allNotiEnabled)
                startActivity(intent)
            } else {
                Toast.makeText(context, R.string.request_camera_title, Toast.LENGTH_SHORT).show()
            }
        }
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onStop() {
        super.onStop()
        // Stops the strobe and darkens or releases the camera whenever the fragment leaves the
        // screen.
        turnOffFlash()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The fragment itself receives seek-bar level changes in onFlashLevelChanged.
        view.findViewById<FlashSeekBarNew>(R.id.flash_seekbar).setListener(this)
        // This runs here rather than in onCreateView because findViewCached reads the fragment's
        // view property, which is set only after onCreateView returns.
        setupCameraAndPrefs()
        // Shows the native ad at once if AdManager already holds one; otherwise onNativeAdLoaded
        // can show it later.
        loadAdsIfNeeded()
    }

    override fun onNativeAdLoaded() {
        Log.d("!!!!!", "onLoadNativeSuccess: ")
        val activity = requireActivity()
        // Of this callback and loadAdsIfNeeded, the first to find a ready ad and a shimmer layout
        // shows the ad; adLoaded then blocks the other.
        if (!adLoaded && AdManager.getNativeAd() != null) {
            Log.d("!!!!!", "onLoadNativeSuccess Fragment Alert: ")
            shimmerLayout?.let { shimmer ->
                try {
                    AdLoader.getInstance().showNativeAd(
                        activity, AdManager.getNativeAd(), adContainer, shimmer
                    )
                } catch (e: Exception) {
                }
                adLoaded = true
            }
        }
    }

    private fun loadAdsIfNeeded() {
        if (!adLoaded && AdManager.getNativeAd() != null) {
            Log.d("!!!!!", "initAdsMode:Fragment home ")
            shimmerLayout?.let { shimmer ->
                try {
                    Log.d("!!!!!", "initAdsMode:Fragment home " + AdManager.getNativeAd())
                    AdLoader.getInstance().showNativeAd(
                        requireActivity(),
                        AdManager.getNativeAd(),
                        adContainer,
                        shimmer
                    )
                } catch (e: Exception) {
                    Log.d("!!!", "initAdsMode: ${e.message}")
                }
                adLoaded = true
            }
        }
    }

    private fun setupCameraAndPrefs() {
        // API 23 and above uses CameraManager torch mode; older devices use the legacy Camera API.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            cameraManager = activity?.getSystemService(Context.CAMERA_SERVICE) as CameraManager
            findBackCamera()
        } else {
            try {
                camera = Camera.open()
                // Reads the parameters once. If open fails, the exception is swallowed and camera
                // stays null.
                cameraParameters = camera?.parameters
                // Each lit step opens the camera again, so it is not held while the torch is dark.
                camera?.release()
                camera = null
            } catch (e: Exception) {
            }
        }
        preferences = AppPrefs.getInstance(context).sharedPreference
        editor = AppPrefs.getInstance(context).editor
        // createFromAsset throws if this asset path is missing from the APK.
        FontHelper.typeface =
            Typeface.createFromAsset(activity?.assets, "fonts/fontsan.otf")
        setupClickListeners()
        // The switches start from the stored call and SMS flags. The !! needs the view to exist,
        // which holds because this runs from onViewCreated.
        findViewCached<SwitchView>(R.id.incense_on_off)!!.setOpened(AppPrefs.getInstance(context).isCallEnabled)
        findViewCached<SwitchView>(R.id.damnoen_on_off)!!.setOpened(
            AppPrefs.getInstance(context).isSmsEnabled
        )
        // Each tap inverts the stored call flag, so true becomes false and false becomes true; the
        // switch's own drawn state is not read.
        findViewCached<SwitchView>(R.id.incense_on_off)!!.setOnClickListener { view ->
            if (!AppPrefs.getInstance(context).isCallEnabled){
                AppPrefs.getInstance(context).isCallEnabled = true
            } else {
                AppPrefs.getInstance(context).isCallEnabled = false
            }
        }
        findViewCached<SwitchView>(R.id.damnoen_on_off)!!.setOnClickListener { view ->
            if (!AppPrefs.getInstance(context).isSmsEnabled){
                AppPrefs.getInstance(context).isSmsEnabled = true
            } else {
                AppPrefs.getInstance(context).isSmsEnabled = false
            }
        }
    }

    private fun setupClickListeners() {
        // The on/off state is read once from AppPrefs; each tap flips it, stores it and swaps the
        // animation.
        var switchOn = AppPrefs.getInstance(context).isModeOn
        findViewCached<LottieAnimationView>(R.id.main_btn_on_off)!!.setOnClickListener {
            if (switchOn) {
                switchOn = false
                findViewCached<LottieAnimationView>(R.id.main_btn_on_off)!!.setAnimation(R.raw.switch_off_to_on)
            } else {
                switchOn = true
                findViewCached<LottieAnimationView>(R.id.main_btn_on_off)!!.setAnimation(R.raw.switch_on_to_off)
            }
            AppPrefs.getInstance(context).isModeOn = switchOn
        }
        (findViewCached<LinearLayout>(R.id.call_flash_layout))!!.setOnClickListener {
            callEnabled = true
            smsEnabled = false
            allNotiEnabled = false
            checkPermissionsAndStart()
        }
        (findViewCached<LinearLayout>(R.id.sms_flash_layout))!!.setOnClickListener {
            callEnabled = false
            smsEnabled = true
            allNotiEnabled = false
            checkPermissionsAndStart()
        }
        (findViewCached<LinearLayout>(R.id.all_flash_button))!!.setOnClickListener {
            callEnabled = false
            smsEnabled = false
            allNotiEnabled = true
            checkPermissionsAndStart()
        }
    }

    private fun checkPermissionsAndStart() {
        // Below API 23 permissions are granted at install, so settings open at once with no
        // interstitial.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Either missing permission leads to the explanation dialog. The system request is
            // made only from that dialog's OK button.
            if (activity?.checkSelfPermission(Manifest.permission.READ_PHONE_STATE)
                != PackageManager.PERMISSION_GRANTED || activity?.checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED
            ) {
                showPermissionDialog()
                return
            }
            //// phát quảng cáo
            if (AdManager.getInterstitial() != null && AdManager.getInterstitial()!!.isLoaded) {
                // Settings open only when the interstitial is dismissed. The slot is cleared and a
                // new interstitial requested first, so a later tap has a fresh ad to show.
                AdLoader.getInstance().showInterstitial(requireActivity(), AdManager.getInterstitial(), object : AdCallback {
                    override fun onAdDismissed() {
                        AdManager.setInterstitial(null)
                        AdManager.loadInterstitial(requireActivity())
                        openSettings()
                    }
                })
            } else {
                openSettings()
            }
        } else {
            openSettings()
        }
    }

    private fun showPermissionDialog() {
        try {
            var dialog: AlertDialog? = null
            // Reuses a rate-app layout with the rate button hidden, so only OK is visible.
            // setCancelable(false) stops back presses and outside taps from closing it.
            val view = layoutInflater.inflate(R.layout.dialog_rate_app_new,null, false)
            view.findViewById<TextView>(R.id.text1)
                .setText(R.string.request_camera_title)
            view
                .findViewById<TextView>(R.id.z)
                .setText(R.string.request_camera_content)
            val btnOk = view.findViewById<TextView>(R.id.btn_ok)
            val btnRate = view.findViewById<TextView>(R.id.btn_rate)
            btnRate.visibility = View.GONE
            // With no context no dialog is built, and dialog?.show() below does nothing.
            context?.let { ctx ->
                dialog = AlertDialog.Builder(
                    ctx,
                    androidx.appcompat.R.style.Theme_AppCompat_Light_Dialog_Alert
                ).setView(view)
                    .create()
            }
            dialog?.let { alertDialog ->
                alertDialog.setCancelable(false)
            }
            val clickListener = View.OnClickListener { v ->
                onPermissionDialogClick(dialog, v)
            }
            btnRate.setOnClickListener(clickListener)
            btnOk.setOnClickListener(clickListener)
            dialog?.show()
        } catch (e: Throwable) {
        }
    }

    private fun onPermissionDialogClick(dialog: AlertDialog?, v: View) {
        try {
            dialog?.dismiss()
        } catch (e: Throwable) {
        }
        when (v.id) {
            R.id.btn_ok -> {
                dialog?.dismiss()
                // onRequestPermissionsResult checks for code 10000. Its grant path opens
                // SettingFlashActivity without showing the interstitial.
                PermissionHelper.requestPermissions(
                    activity, arrayOf(
                        Manifest.permission.READ_PHONE_STATE, Manifest.permission.CAMERA
                    ), 10000
                )
            }
            R.id.btn_rate -> dialog?.dismiss()

        }
    }

    private fun findBackCamera() {
        try {
            // Takes the first back-facing camera in cameraIdList order and stops. If no camera
            // faces back, cameraId keeps whatever value it already had.
            for (id in cameraManager.cameraIdList) {
                val cc = cameraManager.getCameraCharacteristics(id)
                val lensFacing = cc.get(CameraCharacteristics.LENS_FACING)
                if (lensFacing == CameraCharacteristics.LENS_FACING_BACK) {
                    cameraId = id
                    return
                }
            }
        } catch (e: CameraAccessException) {
            e.printStackTrace()
        }
    }

    private var toggleTask: Runnable? = null
    /**
     * Milliseconds before the next strobe tick. Each tick overwrites it from AppPrefs, so the 500
     * shows only in the turnOnFlash log until the first tick runs.
     */
    internal var timeOn: Int = 500
    /**
     * Legacy Camera parameters from the last open. setupCameraAndPrefs and restartPreview set
     * them, and legacyTorchTick clears them when the torch goes dark.
     */
    private var cameraParameters: Camera.Parameters? = null

    private fun turnOnFlash() {
        // flashOn is raised before the flash-feature check. On a device without a flash it stays
        // true with no strobe running, and turnOffFlash still clears it.
        if (!flashOn) {
            flashOn = true

        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val hasCameraFlash = activity?.packageManager?.hasSystemFeature(
                PackageManager.FEATURE_CAMERA_FLASH
            )
            if (hasCameraFlash == false) {
                return
            }
            cameraManager =
                activity?.getSystemService(Context.CAMERA_SERVICE) as CameraManager
            try {
                findBackCamera()
            } catch (e: CameraAccessException) {
                e.printStackTrace()
            }
            // onFlashLevelChanged calls turnOffFlash before each turnOnFlash, so the previous
            // toggleTask is removed from the previous handler before both are replaced here.
            handler = Camera2TorchHandler(Looper.getMainLooper())
            // routine to toggle the flash
            toggleTask = Runnable {
                cameraTorchTick()
            }
            // Posted with no delay. When this runs on the main thread, torchOn is set true at the
            // end of this method before the task runs, so the first tick turns the torch off and
            // waits offDelay before the first lit phase.
            handler?.post(toggleTask!!)
        } else {
            // Below API 23 the torch is lit by starting a preview in torch mode; torchOn follows
            // the lit state.
            restartPreview()
            // Matches the torch that restartPreview just lit, so the first legacyTorchTick stops
            // that preview.
            torchOn = true
            // create a new Handler to do smartPhone uses Camera API
            handler = LegacyTorchHandler(Looper.getMainLooper())
            // routine to toggle the flash
            toggleTask = Runnable {
                legacyTorchTick()
            }
            handler?.post(toggleTask!!)
        }
        Log.d("DevAB", "turnOnFlash timeOn = $timeOn")
        torchOn = true
    }

    /**
     * Each call flips the torch and schedules itself after the new phase's delay. For example,
     * with onDelay 180 and offDelay 300 the torch is lit for 180 ms and then dark for 300 ms,
     * repeating until turnOffFlash removes toggleTask. A CameraAccessException is logged, and the
     * phase still flips.
     */
    private fun cameraTorchTick() {
        if (torchOn) {
            timeOn = AppPrefs.getInstance(context).offDelay
            try {
                cameraManager.setTorchMode(cameraId, false)
            } catch (e: CameraAccessException) {
                e.printStackTrace()
                Log.d("!!!!!", "turnOnFlash: " + e.message)
            }
            torchOn = false
        } else {
            timeOn = AppPrefs.getInstance(context).onDelay
            try {
                cameraManager.setTorchMode(cameraId, true)
            } catch (e: CameraAccessException) {
                e.printStackTrace()
                Log.d("!!!!!", "turnOnFlash: " + e.message)
            }
            torchOn = true
        }
        toggleTask?.let { handler?.postDelayed(it, timeOn.toLong()) }
    }

    /**
     * Turning off stops and releases the camera and clears the saved parameters; turning on opens
     * it again through restartPreview.
     */
    private fun legacyTorchTick() {
        if (torchOn) {
            camera?.stopPreview()
            camera?.release()
            camera = null
            cameraParameters = null
            torchOn = false
            timeOn = AppPrefs.getInstance(context).offDelay
        } else {
            restartPreview()
            torchOn = true
            timeOn = AppPrefs.getInstance(context).onDelay
        }
        toggleTask?.let { handler?.postDelayed(it, timeOn.toLong()) }
    }

    fun turnOffFlash() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (flashOn) {

                flashOn = false
                // The pending tick is removed before the torch is darkened, so no queued tick can
                // light it again afterwards.
                toggleTask?.let { handler?.removeCallbacks(it) }
                try {
                    cameraManager.setTorchMode(cameraId, false)
                } catch (e: CameraAccessException) {
                    e.printStackTrace()
                }

            }
        } else {
            if (flashOn) {
                flashOn = false
                toggleTask?.let { handler?.removeCallbacks(it) }
                // A lit legacy torch has a running preview to stop. In the dark phase
                // legacyTorchTick has already released the camera and set it to null.
                if (torchOn) {
                    camera?.stopPreview()
                    camera?.release()
                } else {
                    camera?.release()
                }
                camera = null
            }
        }
        // Cleared even when flashOn was false, so the next turnOnFlash starts from a dark state.
        torchOn = false
        Log.d("DevAB", " turnOffFlash timeOn = $timeOn")
    }

    private fun stopFlash() {
        turnOffFlash()

    }


    /**
     * handleMessage does nothing; the handler only posts and removes toggleTask on the main
     * looper. A null looper fails at construction through the !!.
     */
    internal class Camera2TorchHandler(looper: Looper?) :
        Handler(looper!!) {
        @RequiresApi(api = Build.VERSION_CODES.M)
        override fun handleMessage(msg: Message) {
        }
    }

    internal class LegacyTorchHandler(looper: Looper?) :
        Handler(looper!!) {
        @RequiresApi(api = Build.VERSION_CODES.M)
        override fun handleMessage(msg: Message) {
        }
    }

    // Opens the camera in torch mode and starts its preview; a camera held elsewhere stays dark.
    private fun restartPreview() {
        try {
            camera = Camera.open()
            cameraParameters = camera?.parameters
            // Torch mode keeps the LED lit for as long as the preview runs.
            cameraParameters?.flashMode = Camera.Parameters.FLASH_MODE_TORCH
            camera?.parameters = cameraParameters
            camera?.startPreview()
        } catch (e: RuntimeException) {
        }
    }

    /**
     * Maps seek-bar levels to stored delays and restarts the strobe, which reads the new delay at
     * its next lit phase. For example, level 3 stores 180 in onDelay, giving 180 ms lit phases
     * while the dark phase keeps offDelay. Level 0 stores 650 but only stops the strobe, and
     * values outside 0 to 5 change nothing.
     */
    override fun onFlashLevelChanged(value: Int) {
        when (value) {
            5 -> {
                AppPrefs.getInstance(context).strobeDelay = 60
                AppPrefs.getInstance(context).flashLevel = 60
                turnOffFlash()
                turnOnFlash()

            }
            4 -> {
                AppPrefs.getInstance(context).onDelay = 120
                AppPrefs.getInstance(context).flashLevel = 120
                turnOffFlash()
                turnOnFlash()
            }
            3 -> {
                AppPrefs.getInstance(context).onDelay = 180
                AppPrefs.getInstance(context).flashLevel = 180
                turnOffFlash()
                turnOnFlash()

            }
            2 -> {
                AppPrefs.getInstance(context).onDelay = 300
                AppPrefs.getInstance(context).flashLevel = 300
                turnOffFlash()
                turnOnFlash()

            }
            1 -> {
                AppPrefs.getInstance(context).onDelay = 450
                AppPrefs.getInstance(context).flashLevel = 450
                turnOffFlash()
                turnOnFlash()
            }
            0 -> {
                AppPrefs.getInstance(context).onDelay = 650
                AppPrefs.getInstance(context).flashLevel = 650
                turnOffFlash()
            }
            else -> {
            }
        }
    }

    /**
     * The extras tell SettingFlashActivity whether the call, SMS or all-notification row was
     * tapped.
     */
    private fun openSettings() {
        val intent = Intent(context, SettingFlashActivity::class.java)
        intent.putExtra("isSms", smsEnabled)
        intent.putExtra("isCall", callEnabled)
        intent.putExtra("isAllNoti", allNotiEnabled)
        startActivity(intent)
    }

    override fun clearAdContainer() {
        // Removes the views of the shown native ad; adLoaded is not reset here.
        adContainer?.removeAllViews()
    }

    private fun clearViewCache() {
        viewCache.clear()
    }

    private fun <T : View> findViewCached(id: Int): T? {
        // getOrPut computes again when the stored value is null, so an id missing from the layout,
        // or a lookup made before the view exists, is retried on each call rather than cached. The
        // cast is unchecked, so a wrong T fails only where the caller uses the result.
        return viewCache.getOrPut(id) { view?.findViewById(id) } as T?
    }
}
