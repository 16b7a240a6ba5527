/*
 * Tests the four-page onboarding. Each page shows its image, its description, a "next" label and
 * four dots, with the current dot at alpha 1 and the others at 0.5. The ad layout is visible on
 * page 0, and on the last page only while AppConfig's nativeOnLastPage flag is set. Next moves
 * forward, and on the last page opens home when READ_PHONE_STATE is granted. Skip without that
 * permission opens the permission screen. AppConfig.INSTANCE is shared across the process, so the
 * flag is set back after each test.
 */
package com.torreza.flashalert2023.screen.onboarding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.torreza.flashalert2023.R;
import com.torreza.flashalert2023.screen.home.HomeKotlinActivity;
import com.torreza.flashalert2023.screen.permission.PermissionActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import appcore.AppConfig;

@RunWith(RobolectricTestRunner.class)
public class OnBoardingActivityTest {
    private static final int[] IMAGES = {R.drawable.ob1, R.drawable.ob2, R.drawable.ob3, R.drawable.ob4};
    private final Application app = RuntimeEnvironment.getApplication();
    private OnBoardingActivity activity;
    private ViewPager2 pager;
    private TextView descriptionView;
    private TextView nextButton;

    @After
    public void restoreConfig() {
        // Puts the shared flag back to true so that later tests start from the same value.
        AppConfig.INSTANCE.setNativeOnLastPage(true);
    }

    private void start() {
        activity = Robolectric.setupActivity(OnBoardingActivity.class);
        pager = activity.findViewById(R.id.viewPager2);
        descriptionView = activity.findViewById(R.id.tvDesc);
        nextButton = activity.findViewById(R.id.btnNext);
        // Lets the first page and its posted work settle before anything is checked.
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private void assertPage(int page, int description, int adVisibility) {
        assertEquals(page, pager.getCurrentItem());
        // ViewPager2's first child is its internal RecyclerView, which holds the page views.
        ImageView image = (ImageView) ((RecyclerView) pager.getChildAt(0)).findViewHolderForAdapterPosition(page).itemView;
        // Robolectric's drawable shadow reports the resource id the image was loaded from.
        assertEquals(IMAGES[page], shadowOf(image.getDrawable()).getCreatedFromResId());
        assertEquals(activity.getString(description), descriptionView.getText().toString());
        assertEquals(activity.getString(R.string.next), nextButton.getText().toString());
        assertEquals(adVisibility, activity.findViewById(R.id.adLayout).getVisibility());
        ViewGroup dots = activity.findViewById(R.id.indicator);
        assertEquals(4, dots.getChildCount());
        for (int i = 0; i < 4; i++) {
            // With the current page 2, dots 0, 1 and 3 must read 0.5 and dot 2 must read 1, within
            // 0.01.
            assertEquals("dot " + i + " on page " + page, i == page ? 1f : 0.5f, dots.getChildAt(i).getAlpha(), 0.01f);
        }
    }

    private void next(int page, int description, int adVisibility) {
        nextButton.performClick();
        idle();
        assertPage(page, description, adVisibility);
    }

    @Test
    public void nextWalksThePagesAndOpensHomeWithThePhoneStatePermission() {
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        // The flag is cleared first, so pages 1 to 3 all hide the ad.
        AppConfig.INSTANCE.setNativeOnLastPage(false);
        start();
        assertEquals(4, pager.getAdapter().getItemCount());
        assertEquals(View.GONE, activity.findViewById(R.id.shimmer_container_native).getVisibility());
        assertPage(0, R.string.content_on_boarding_1, View.VISIBLE);

        next(1, R.string.content_on_boarding_2, View.GONE);
        next(2, R.string.content_on_boarding_3, View.GONE);
        next(3, R.string.content_on_boarding_4, View.GONE);

        // Jumps back to page 2 without animation and sets the flag, so the ad shows on reaching
        // page 3; the flag is read each time the last page is reached, not once at start.
        pager.setCurrentItem(2, false);
        idle();
        AppConfig.INSTANCE.setNativeOnLastPage(true);
        next(3, R.string.content_on_boarding_4, View.VISIBLE);

        // Next on the last page, with the permission granted, opens home and finishes.
        nextButton.performClick();
        Intent home = shadowOf(activity).getNextStartedActivity();
        assertEquals(HomeKotlinActivity.class.getName(), home.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void skipOpensThePermissionScreenWithoutThePermission() {
        // READ_PHONE_STATE is not granted here, so skip leads to the permission screen.
        start();
        activity.findViewById(R.id.btnSkip).performClick();
        Intent permission = shadowOf(activity).getNextStartedActivity();
        assertEquals(PermissionActivity.class.getName(), permission.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
