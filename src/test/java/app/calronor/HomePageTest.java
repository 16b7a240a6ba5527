/*
 * Base of the page tests. The back camera is installed before every test, and open() builds the
 * home activity through setup, clicks a bottom bar tab, and keeps the chosen page's root view in
 * page for the subclasses' helpers.
 */
package app.calronor;

import static com.torreza.flashalert2023.BackCamera.idle;

import android.hardware.camera2.CameraAccessException;
import android.view.View;

import com.torreza.flashalert2023.BackCamera;
import com.torreza.flashalert2023.screen.home.HomeKotlinActivity;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import utils.AppPrefs;

/** Home on a device with a back camera flash, opened on one page through its bottom bar tab. */
abstract class HomePageTest {
    final AppPrefs appPrefs = AppPrefs.getInstance(RuntimeEnvironment.getApplication());
    ActivityController<HomeKotlinActivity> controller;
    HomeKotlinActivity home;
    View page;

    @Before
    public void setUp() throws CameraAccessException {
        BackCamera.install();
    }

    void open(int tab, int position) {
        controller = Robolectric.buildActivity(HomeKotlinActivity.class).setup();
        home = controller.get();
        home.findViewById(tab).performClick();
        // Runs the queued work from the tab click, such as the fragment transaction, without
        // moving the clock.
        idle(0);
        // Fragments are found by the tag "f" plus the page position, so position must be the index
        // of the tab's page.
        page = home.getSupportFragmentManager().findFragmentByTag("f" + position).requireView();
    }
}
