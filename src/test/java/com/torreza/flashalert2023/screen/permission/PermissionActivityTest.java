/*
 * Tests the permission screen: the allow button requests READ_PHONE_STATE and CAMERA together
 * under PermissionActivity.REQUEST_CODE, and the result opens home and finishes even when both are
 * denied. Robolectric records the request instead of showing a dialog, so the test delivers the
 * answer by calling onRequestPermissionsResult itself.
 */
package com.torreza.flashalert2023.screen.permission;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.torreza.flashalert2023.R;
import com.torreza.flashalert2023.screen.home.HomeKotlinActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class PermissionActivityTest {
    @Test
    public void allowAsksForPhoneStateAndCameraThenAnyAnswerOpensHome() {
        PermissionActivity activity = Robolectric.setupActivity(PermissionActivity.class);
        activity.findViewById(R.id.btn_allow).performClick();

        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(PermissionActivity.REQUEST_CODE, request.requestCode);
        String[] asked = {Manifest.permission.READ_PHONE_STATE, Manifest.permission.CAMERA};
        // assertArrayEquals also checks order: phone state first, then camera.
        assertArrayEquals(asked, request.requestedPermissions);

        // Both permissions denied is the worst answer; home must still open.
        activity.onRequestPermissionsResult(request.requestCode, asked,
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(HomeKotlinActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
