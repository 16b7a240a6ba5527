/*
 * Hosts the app's main screen: a three-page pager driven only by a bottom navigation bar, with
 * banner, native and interstitial ads loaded on start and a consent form that may be loaded five
 * seconds later. onCreate wires the pager first, then the navigation listener, so the first
 * selection already runs through the tab logic. Each tab tap goes through handleNavigationItem,
 * which may show an interstitial before selectTabById switches pages and stops flashing on the
 * pages being left. Two stored flags decide whether the delayed consent check is scheduled at all,
 * and the consent callbacks set those flags.
 */
package com.torreza.flashalert2023.screen.home

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.MenuItem
import android.view.View
import androidx.viewpager2.widget.ViewPager2
import adapter.HomePagerAdapter
import ads.AdCallback
import ads.AdLoader
import com.torreza.flashalert2023.BaseActivity
import com.torreza.flashalert2023.R
import com.torreza.flashalert2023.screen.FlashGuideActivity
import com.google.android.material.bottomnavigation.BottomNavigationView
import consentform.ConsentListener
import consent.ConsentManager
import consentform.ConsentException
import app.calronor.CalroNorFragment
import app.calronor.FlashTestFragment
import fragment.PersonalFragment
import ads.AdManager
import helper.AnalyticsTracker
import helper.ConsentNavigator
import helper.PrefsProvider
import utils.AppPrefs

class HomeKotlinActivity : BaseActivity() {
    /**
     * Kept as fields so tab switches and permission results can reach the same fragment instances
     * the pager shows.
     */
    private var flashTestFragment: FlashTestFragment? = null
    private var calroNorFragment: CalroNorFragment? = null
    private var personalFragment: PersonalFragment? = null
    /**
     * Id of the last tab handled by selectTabById; 0 until the first selection, so the first tap
     * on the guide counts as a change.
     */
    private var selectedMenuId = 0

    private var pagerAdapter: HomePagerAdapter? = null
    private lateinit var viewPager: ViewPager2
    private var bottomNavigation: BottomNavigationView? = null

    private val viewCache: MutableMap<Int, View?> = mutableMapOf()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main_container)
        // The consent check is scheduled only when neither flag is set; after an agreement or a
        // not-using-consent answer, later launches skip it.
        if(!prefs.getBoolean("key_confirm_consent",false)){
            if(!prefs.getBoolean("key_is_user_global",false)){
                scheduleConsentCheck()
            }
        }
        // Reads the stored count and writes it back one higher, e.g. 4 becomes 5 on this launch.
        AppPrefs.getInstance(this).launchCount =
            AppPrefs.getInstance(this).launchCount + 1

        initViews()
        setupNavigation()

        // Khởi tạo quảng cáo từ AdManager
        AdManager.initAds(this)
        AdManager.loadInterstitial(this)
        AdManager.loadBanner(this)
        AdManager.loadNativeAd(this)
        AdManager.preloadNativeAd(this)
        AdManager.showBanner(this)
    }

    override fun onBackPressed() {
        // From any page but the first, back returns to the home tab; setting selectedItemId goes
        // through the navigation listener, so the same tab logic runs.
        if(viewPager.currentItem != 0){
            bottomNavigation?.selectedItemId = R.id.navigation_home
        }else {
            super.onBackPressed()
        }
    }

    // The alert page asks for its permissions through this activity, so the answer is handed on.
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        calroNorFragment?.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    fun initViews() {
        viewPager = findViewById(R.id.viewpager_home)
        bottomNavigation = findViewById(R.id.bottom_control_view)

        // Pages are indexed in the order added below: 0 is the alert page, 1 the flash test, 2 the
        // personal page.
        pagerAdapter = HomePagerAdapter(supportFragmentManager, lifecycle)
        // A limit of 3 keeps the neighbouring pages and their fragments alive, so the flash state
        // they hold is not lost when switching.
        viewPager.offscreenPageLimit = 3
        calroNorFragment = CalroNorFragment()
        flashTestFragment = FlashTestFragment()
        personalFragment = PersonalFragment()

        pagerAdapter?.addFragment(calroNorFragment)
        pagerAdapter?.addFragment(flashTestFragment)
        pagerAdapter?.addFragment(personalFragment)
        // Swiping is turned off, so pages change only through selectTabById.
        viewPager.setUserInputEnabled(false)
        viewPager.setAdapter(pagerAdapter)
    }

    fun setupNavigation() {
        viewPager.setCurrentItem(0)
        bottomNavigation?.setOnNavigationItemSelectedListener { menuItem: MenuItem -> handleNavigationItem(this,menuItem) }
        // Set after the listener is attached, so the start state goes through handleNavigationItem
        // and selectedMenuId becomes the home id.
        bottomNavigation?.selectedItemId = R.id.navigation_home
    }

    private fun handleNavigationItem(activity:HomeKotlinActivity, menuItem: MenuItem): Boolean {
        val item = bottomNavigation?.menu?.findItem(menuItem.itemId)
        // The item is checked by hand because this handler always returns false, which tells the
        // bar not to mark the selection itself.
        item?.isChecked = true
        // Switching to the guide from another tab shows a loaded interstitial first
        if(AdManager.interstitialAd != null){
            // All three must hold: an ad is loaded, the guide is the target and the guide was not
            // the last tab handled.
            if(AdManager.interstitialAd!!.isLoaded() && menuItem.itemId == R.id.navigation_guide && selectedMenuId != menuItem.itemId) {
                AdLoader.getInstance().show(activity,AdManager.interstitialAd,object : AdCallback(){
                    override fun onAdDismissed() {
                        // The shown ad is dropped and a new one requested, and the guide opens
                        // only after dismissal.
                        AdManager.interstitialAd = null
                        AdManager.loadInterstitial(activity)
                        activity.selectTabById(menuItem.itemId)
                    }
                })
                // Returns before selectTabById so nothing switches while the ad is on screen.
                return false
            }
        }
        activity.selectTabById(menuItem.itemId)
        return false
    }

    fun selectTabById(id:Int):Boolean{
        selectedMenuId = id
        when (id) {
            R.id.navigation_home -> {
                // Leaving the flash test page stops its flashing.
                viewPager.setCurrentItem(0)
                flashTestFragment?.pauseFlashing()
            }
            R.id.navigation_tools -> {
                viewPager.setCurrentItem(1)
                calroNorFragment?.turnOffFlash()
            }
            R.id.navigation_guide -> {
                flashTestFragment?.pauseFlashing()
                calroNorFragment?.turnOffFlash()
                // The guide opens as its own activity rather than a pager page, so both pages'
                // flash output is stopped first.
                startActivity(Intent(this, FlashGuideActivity::class.java))
            }
            R.id.navigation_persional -> {
                viewPager.setCurrentItem(3)
                flashTestFragment?.pauseFlashing()
                calroNorFragment?.turnOffFlash()
            }
            else -> return false
        }
        return true
    }

    fun clearViewCache() {
        viewCache.clear()
    }

    fun findCachedView(id: Int): View? {
        var view = viewCache[id]
        if (view == null) {
            view = findViewById(id)
            if (view != null) {
                viewCache[id] = view
            }
        }
        return view
    }

    fun scheduleConsentCheck() {
        val handler = Handler(Looper.getMainLooper())
        // Loads the form 5 s (5 * 1000 ms) after onCreate on the main thread. The posted task
        // holds this activity until then, and loads nothing once it is destroyed.
        handler.postDelayed({
            if (!isDestroyed) loadConsentForm(this)
        }, 5 * 1000L)
    }

    private fun loadConsentForm(activity:HomeKotlinActivity) {
        AnalyticsTracker.logEvent("load_consent_2", null)
        // The listener answers through the captured activity; failures and form display are only
        // logged.
        ConsentManager.load(true,object : ConsentListener{
            override fun getHostActivity(): Activity {
                return activity
            }

            override fun getDeviceId(): String {
                return "9B42C51493709F61EF20EC95C553E5DF"
            }

            override fun onFormDisplayed() {
                AnalyticsTracker.logEvent("display_consent_2", null)
            }

            override fun isFormRequired(): Boolean {
                return false
            }

            override fun shouldSkipForm(): Boolean {
                return false
            }

            override fun onConsentResult(isSuccess: Boolean) {
                if (isSuccess) {
                    AnalyticsTracker.logEvent("agree_consent_2", null)
                    // Storing this flag stops onCreate from scheduling the check again; the main
                    // screen is then opened.
                    PrefsProvider.put(activity.prefs,"key_confirm_consent", true)
                    ConsentNavigator.openMain(activity)
                } else {
                    AnalyticsTracker.logEvent("refuse_consent_2", null)
                    // On refusal the manager is reset and no flag is stored, so the check runs
                    // again on the next launch.
                    ConsentManager.reset()
                }
            }

            override fun onFormStatus(status: Int) {}

            override fun onConsentError(formError: ConsentException) {
                AnalyticsTracker.logEvent("consent_error_2", null)
            }

            override fun onNotUsingConsent() {
                AnalyticsTracker.logEvent("not_using_display_consent_2", null)
                // Marks the user as not needing consent, which also skips the scheduled check on
                // later launches.
                PrefsProvider.put(activity.prefs, "key_is_user_global", true)
            }
        })
    }
}
