/*
 * Shows four guide entries built from string resources in a single-column list, opens
 * FlashGuideDetailActivity for the tapped entry, and fills a native ad slot. onCreate calls
 * initViews once, which wires the back button, fills guideItems, attaches the adapter with the
 * activity as its click listener, then shows a cached native ad if there is one. showNativeAd, the
 * AdHost callback, covers an ad that arrives later; the adLoaded flag shared by both paths keeps
 * populateNativeAd from running more than once.
 */
package com.torreza.flashalert2023.screen;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ads.AdHost;
import ads.AdManager;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.torreza.flashalert2023.BaseActivity;
import com.torreza.flashalert2023.R;

import adapter.GuideAdapter;

import model.GuideItem;

import androidx.annotation.NonNull;

import java.util.ArrayList;

import logging.AppLogger;

import ads.AdLoader;

public class FlashGuideActivity extends BaseActivity implements GuideAdapter.OnGuideItemClickListener, AdHost {
    public ShimmerFrameLayout shimmerLayout;
    public ImageView backImage;
    public RecyclerView guideList;
    public FrameLayout adContainer;
    /**
     * Becomes true after a native ad is handed to AdLoader, and also when the shimmer view is
     * missing and nothing was populated; either way no later attempt is made.
     */
    public Boolean adLoaded = false;
    public GuideAdapter guideAdapter;

    /**
     * Filled by addGuideItems; list order is the adapter order that onGuideItemClick indexes into.
     */
    public ArrayList<GuideItem> guideItems = new ArrayList<>();

    public androidx.appcompat.app.AlertDialog dialog = null;

    @Override
    public void onCreate(@NonNull Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_manual);
        initViews();

    }

    private void onBackClick(View view) {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Each item's id equals its index, 0 to 3; the fourth entry shows guide_6 text under id 3, and
     * that id is what the detail screen receives.
     */
    public final void addGuideItems() {
        guideItems.add(new GuideItem(0, getResources().getString(R.string.guide_1)));
        guideItems.add(new GuideItem(1, getResources().getString(R.string.guide_2)));
        guideItems.add(new GuideItem(2, getResources().getString(R.string.guide_3)));
        guideItems.add(new GuideItem(3, getResources().getString(R.string.guide_6)));
    }

    public final void initViews() {
        backImage = findViewById(R.id.img_guide_back);
        guideList = findViewById(R.id.rv_item_guide);

        backImage.setOnClickListener(view -> onBackClick(view));

        addGuideItems();

        // Both branches give one column: portrait uses a grid with a span count of 1, other
        // orientations a vertical linear list.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            guideList.setLayoutManager(new GridLayoutManager(this, 1));
        } else {
            guideList.setLayoutManager(new LinearLayoutManager(this));
        }
        guideAdapter = new GuideAdapter(this, guideItems);
        guideAdapter.setOnGuideItemClickListener(this);
        guideList.setAdapter(guideAdapter);

        shimmerLayout = findViewById(R.id.shimmer_native_large);
        adContainer = findViewById(R.id.fr_ads);

        AdManager.instance.init(this);
        // Uses an ad already held in AdManager.nativeAd; when none is there yet, showNativeAd can
        // fill the slot later.
        if (!adLoaded && AdManager.nativeAd != null) {
            if (shimmerLayout != null) {
                AdLoader.getInstance().populateNativeAd(FlashGuideActivity.this, AdManager.nativeAd, adContainer, shimmerLayout);

            }
            adLoaded = true;
        }
    }

    @Override
    public void showNativeAd() {
        // An exception during population is swallowed before adLoaded is set, so a later call may
        // try again.
        if (!adLoaded && AdManager.nativeAd != null) {
            try {
                if (shimmerLayout != null) {
                    AdLoader.getInstance().populateNativeAd(FlashGuideActivity.this, AdManager.nativeAd, adContainer, shimmerLayout);

                }
                adLoaded = true;
            } catch (Exception e) {

            }
        }

    }

    @Override
    public void clearAdContainer() {
        // adContainer is assigned in initViews, so a call made before that finds null and does
        // nothing.
        if (adContainer != null) {
            adContainer.removeAllViews();
        }
    }

    @Override
    public void onGuideItemClick(int position) {
        AppLogger.log(" onClickGuideItem position = ", position, "SampleApps");
        // The position indexes guideItems in adapter order; the item's id, not the position, goes
        // into the guide_id extra.
        int guideId = guideItems.get(position).getId();
        Intent intent = new Intent(this, FlashGuideDetailActivity.class);
        intent.putExtra("guide_id", guideId);
        startActivity(intent);
    }
}
