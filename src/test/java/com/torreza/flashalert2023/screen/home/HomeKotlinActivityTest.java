/*
 * Tests the home screen: a ViewPager2 of three fragment pages kept in step with a bottom
 * navigation bar, whose guide item starts FlashGuideActivity instead of changing page. Back from
 * any other page returns to page 0; back on page 0 finishes. Each start adds one to the launch
 * count. Only on the first launch, and only while consent is unconfirmed, a "load_consent_2" log
 * is written and "key_is_user_global" is set exactly 5000 ms after onCreate.
 */
package com.torreza.flashalert2023.screen.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import android.os.SystemClock;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.torreza.flashalert2023.R;
import com.torreza.flashalert2023.screen.FlashGuideActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;

import app.calronor.CalroNorFragment;
import app.calronor.FlashTestFragment;
import fragment.PersonalFragment;
import helper.PrefsProvider;
import utils.AppPrefs;

@RunWith(RobolectricTestRunner.class)
public class HomeKotlinActivityTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final SharedPreferences prefs = PrefsProvider.instance.getPrefs(context);

    private static HomeKotlinActivity start() {
        return Robolectric.buildActivity(HomeKotlinActivity.class).setup().get();
    }

    private static Fragment page(HomeKotlinActivity home, int position) {
        // FragmentStateAdapter tags each page fragment "f" plus its item id, and the default item
        // id is the position.
        return home.getSupportFragmentManager().findFragmentByTag("f" + position);
    }

    private static void idleUntil(long uptime) {
        // idleFor takes a relative duration, so an absolute uptime target is turned into the time
        // left from now.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(uptime - SystemClock.uptimeMillis()));
    }

    private static boolean consentLoaded() {
        return ShadowLog.getLogsForTag("AnalyticsTracker").stream().anyMatch(log -> log.msg.startsWith("load_consent_2"));
    }

    @Test
    public void bottomBarSwitchesPagesOpensGuideAndBackReturnsHome() {
        HomeKotlinActivity home = start();
        ViewPager2 pager = home.findViewById(R.id.viewpager_home);
        BottomNavigationView bar = home.findViewById(R.id.bottom_control_view);
        assertEquals(3, pager.getAdapter().getItemCount());
        // All three page fragments already exist right after setup, not only the current one.
        assertTrue(page(home, 0) instanceof CalroNorFragment);
        assertTrue(page(home, 1) instanceof FlashTestFragment);
        assertTrue(page(home, 2) instanceof PersonalFragment);
        assertEquals(0, pager.getCurrentItem());
        assertTrue(bar.getMenu().findItem(R.id.navigation_home).isChecked());

        TextView version = page(home, 2).requireView().findViewById(R.id.tv_version);
        assertEquals("Version 1.0", version.getText().toString());

        bar.findViewById(R.id.navigation_tools).performClick();
        assertEquals(1, pager.getCurrentItem());
        assertTrue(bar.getMenu().findItem(R.id.navigation_tools).isChecked());

        bar.findViewById(R.id.navigation_guide).performClick();
        // The guide item starts an activity and leaves the pager on page 1.
        assertEquals(FlashGuideActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        assertEquals(1, pager.getCurrentItem());

        bar.findViewById(R.id.navigation_persional).performClick();
        assertEquals(2, pager.getCurrentItem());
        // Switching to the personal page starts no activity.
        assertNull(shadowOf(home).getNextStartedActivity());

        // The first back from page 2 goes to page 0 and checks the home item without finishing.
        home.onBackPressed();
        assertEquals(0, pager.getCurrentItem());
        assertTrue(bar.getMenu().findItem(R.id.navigation_home).isChecked());
        assertFalse(home.isFinishing());

        home.onBackPressed();
        assertTrue(home.isFinishing());
    }

    @Test
    public void eachStartCountsAndConsentLoadsFiveSecondsAfterTheFirst() {
        long created = SystemClock.uptimeMillis();
        start();
        // Robolectric resets preferences between tests, so this first start gives a count of 1.
        assertEquals(1, AppPrefs.getInstance(context).getLaunchCount());
        // Showing the pages moves the clock on, so the delay is counted from onCreate.
        idleUntil(created + 4999);
        // At 4999 ms there is no consent yet and at 5000 ms there is, so the delay is exactly 5000
        // ms.
        assertFalse(consentLoaded());
        assertFalse(prefs.getBoolean("key_is_user_global", false));

        idleUntil(created + 5000);
        assertTrue(consentLoaded());
        assertTrue(prefs.getBoolean("key_is_user_global", false));

        // Clears the logs so that the first start's consent line cannot satisfy the check after
        // the second start.
        ShadowLog.clear();
        start();
        assertEquals(2, AppPrefs.getInstance(context).getLaunchCount());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        // On the second launch no consent is loaded, even after the full five seconds.
        assertFalse(consentLoaded());
    }

    @Test
    public void confirmedConsentIsNotAskedAgain() {
        // With consent already confirmed, a first launch neither loads consent nor sets the
        // global-user key.
        prefs.edit().putBoolean("key_confirm_consent", true).apply();
        start();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertFalse(consentLoaded());
        assertFalse(prefs.getBoolean("key_is_user_global", false));
    }
}
