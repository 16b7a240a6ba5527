/*
 * Runs a four-page onboarding pager with a native ad slot, then sends the user to the home screen
 * or to a permission screen. setupViewPager fills the pages and adds a page-change callback that
 * rewrites the button text, the description and the ad visibility. It also wires the Next and Skip
 * buttons, registers the activity as the ad host and tries to show a cached native ad. loadAd
 * repeats that attempt, and the adLoaded flag lets only the first successful attempt render an ad.
 * Both buttons end in openNextScreen, which picks the destination from the READ_PHONE_STATE grant
 * and finishes this activity.
 */
package com.torreza.flashalert2023.screen.onboarding

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.viewpager2.widget.ViewPager2
import core.AdHost
import ads.AdManager
import appcore.AppConfig
import com.facebook.shimmer.ShimmerFrameLayout
import com.torreza.flashalert2023.BaseActivity
import com.torreza.flashalert2023.R
import com.torreza.flashalert2023.screen.home.HomeKotlinActivity
import com.torreza.flashalert2023.screen.permission.PermissionActivity
import databinding.OnBoardingBinding
import ads.AdCallback
import ads.AdLoader
import adapter.OnBoardingAdapter
import adapter.OnBoardingPage

class OnBoardingActivity : BaseActivity(), AdHost {
    private lateinit var mBinding: OnBoardingBinding
    lateinit var adapterOnBoarding: OnBoardingAdapter
    /**
     * Becomes true only when the shimmer view exists and a native ad was passed to showNativeAd,
     * so setupViewPager and loadAd never show a second ad.
     */
    private var adLoaded: Boolean = false
    private var shimmerContainer: ShimmerFrameLayout? = null
    private var adContainer: FrameLayout? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = DataBindingUtil.setContentView(
            this, R.layout.activity_onboarding
        )
        setContentView(mBinding.root)
        setupViewPager()
    }

    private fun setupViewPager() {
        // Page order is positional: indexes 0 to 3 must match the when branches below and the `<
        // 3` check in the Next handler, so adding or removing a page means updating both.
        val pages = ArrayList<OnBoardingPage>()
        pages.add(OnBoardingPage(R.drawable.ob1, getString(R.string.content_on_boarding_1)))
        pages.add(OnBoardingPage(R.drawable.ob2, getString(R.string.content_on_boarding_2)))
        pages.add(OnBoardingPage(R.drawable.ob3, getString(R.string.content_on_boarding_3)))
        pages.add(OnBoardingPage(R.drawable.ob4, getString(R.string.content_on_boarding_4)))
        adapterOnBoarding = OnBoardingAdapter()
        adapterOnBoarding.submitList(pages)
        mBinding.viewPager2.adapter = adapterOnBoarding
        mBinding.indicator.setViewPager(mBinding.viewPager2)
        mBinding.viewPager2.registerOnPageChangeCallback(object :
            ViewPager2.OnPageChangeCallback() {
            // Every branch sets the button to the same next text and puts that page's string in
            // tvDesc. The ad layout is visible on page 0, hidden on pages 1 and 2, and on page 3
            // follows AppConfig.showNativeOnLastPage().
            override fun onPageSelected(position: Int) {
                when (position) {
                    0 -> {
                        mBinding.btnNext.text = mBinding.viewPager2.context.getString(R.string.next)
                        mBinding.tvDesc.text = this@OnBoardingActivity.getString(R.string.content_on_boarding_1)
                        mBinding.adLayout.visibility = View.VISIBLE
                    }

                    1 -> {
                        mBinding.btnNext.text = mBinding.viewPager2.context.getString(R.string.next)
                        mBinding.tvDesc.text = this@OnBoardingActivity.getString(R.string.content_on_boarding_2)
                        mBinding.adLayout.visibility = View.GONE
                    }

                    2 -> {
                        mBinding.btnNext.text = mBinding.viewPager2.context.getString(R.string.next)
                        mBinding.tvDesc.text = this@OnBoardingActivity.getString(R.string.content_on_boarding_3)
                        mBinding.adLayout.visibility = View.GONE
                    }

                    3 -> {
                        mBinding.btnNext.text = mBinding.viewPager2.context.getString(R.string.next)
                        mBinding.tvDesc.text = this@OnBoardingActivity.getString(R.string.content_on_boarding_4)
                        if (AppConfig.showNativeOnLastPage()) {
                            mBinding.adLayout.visibility = View.VISIBLE
                        } else {
                            mBinding.adLayout.visibility = View.GONE
                        }
                    }
                }
            }
        })
        // For example, on page 1 currentItem is 1, which is below 3, so the pager animates to page
        // 2. On page 3 the tap leaves onboarding instead.
        mBinding.btnNext.setOnClickListener {
            if (mBinding.viewPager2.currentItem < 3) {
                mBinding.viewPager2.setCurrentItem(mBinding.viewPager2.currentItem + 1, true)
            } else {
                // On the last page, show the interstitial first when one is ready
                val interstitialAd = AdManager.interstitialAd
                // With no interstitial, or one that is not ready, navigation happens at once.
                // Otherwise it happens only when AdLoader calls onContinue on the callback.
                if (interstitialAd != null && interstitialAd.isReady()) {
                    AdLoader.getInstance().showInterstitialAd(this, interstitialAd, object : AdCallback() {
                        override fun onContinue() {
                            openNextScreen()
                        }
                    })
                } else {
                    openNextScreen()
                }
            }
        }
        // Skip leaves from any page and never shows the interstitial.
        mBinding.btnSkip.setOnClickListener {
            openNextScreen()
        }

        shimmerContainer = findViewById(R.id.shimmer_container_native)
        adContainer = mBinding.adLayout
        // Registers this activity with AdManager as its AdHost, whose loadAd and
        // updateShimmerVisibility overrides are below.
        AdManager.setAdHost(this@OnBoardingActivity)
        if (!adLoaded) {
            when {
                // The primary ad wins over the secondary. If the shimmer view was not found, no ad
                // is shown and adLoaded stays false, so a later loadAd call can still try.
                AdManager.nativeAdPrimary != null -> {
                    shimmerContainer?.let { shimmer ->
                        shimmer.visibility = View.VISIBLE

                        AdLoader.getInstance().showNativeAd(this, AdManager.nativeAdPrimary, mBinding.adLayout, shimmer)
                        adLoaded = true
                    }
                }
                AdManager.nativeAdSecondary != null -> {
                    shimmerContainer?.let { shimmer ->
                        shimmer.visibility = View.VISIBLE
                        AdLoader.getInstance().showNativeAd(this, AdManager.nativeAdSecondary, mBinding.adLayout, shimmer)
                        adLoaded = true
                    }
                }
                else -> {
                    shimmerContainer?.visibility = View.GONE
                }
            }
        }
    }

    /**
     * Both branches call finish, so pressing back from the next screen does not return to
     * onboarding.
     */
    private fun openNextScreen() {
        if (hasPhoneStatePermission()) {
            startActivity(Intent(this, HomeKotlinActivity::class.java))
            finish()
        } else {
            startActivity(Intent(this, PermissionActivity::class.java))
            finish()
        }
    }

    private fun hasPhoneStatePermission(): Boolean {
        // Returns true only when the permission check reports PERMISSION_GRANTED; any other result
        // sends the user to PermissionActivity.
        return ContextCompat.checkSelfPermission(applicationContext, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED
    }

    /**
     * Uses the same primary-then-secondary choice as setupViewPager and does nothing once an ad
     * has been shown.
     */
    override fun loadAd() {
        if (!adLoaded) {
            when {
                AdManager.nativeAdPrimary != null -> {
                    shimmerContainer?.let { shimmer ->
                        shimmer.visibility = View.VISIBLE
                        AdLoader.getInstance().showNativeAd(this, AdManager.nativeAdPrimary, mBinding.adLayout, shimmer)
                        adLoaded = true
                    }
                }
                AdManager.nativeAdSecondary != null -> {
                    shimmerContainer?.let { shimmer ->
                        shimmer.visibility = View.VISIBLE
                        AdLoader.getInstance().showNativeAd(this, AdManager.nativeAdSecondary, mBinding.adLayout, shimmer)
                        adLoaded = true
                    }
                }
                else -> {
                    shimmerContainer?.visibility = View.GONE
                }
            }
        }
    }

    /**
     * Shows the shimmer whenever either cached native ad is non-null and hides it otherwise,
     * without looking at adLoaded.
     */
    override fun updateShimmerVisibility() {
        shimmerContainer?.visibility = when {
            AdManager.nativeAdPrimary != null || AdManager.nativeAdSecondary != null -> View.VISIBLE
            else -> View.GONE
        }
    }
}
