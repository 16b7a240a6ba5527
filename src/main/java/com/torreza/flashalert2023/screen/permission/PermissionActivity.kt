/*
 * Explains why phone-state and camera access are needed and asks for both in one system dialog
 * when the allow button is pressed. Once the answer comes back it opens home and closes itself.
 */
package com.torreza.flashalert2023.screen.permission

import android.Manifest
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.torreza.flashalert2023.BaseActivity
import com.torreza.flashalert2023.R
import com.torreza.flashalert2023.screen.home.HomeKotlinActivity
import permission.PermissionHelper

/** Says why the phone-state and camera permissions are needed, asks for them, then opens home. */
class PermissionActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_permission)
        findViewById<View>(R.id.btn_allow).setOnClickListener {
            PermissionHelper.requestPermissions(
                this, arrayOf(Manifest.permission.READ_PHONE_STATE, Manifest.permission.CAMERA), REQUEST_CODE
            )
        }
    }

    // Home opens whatever the answer; its alert buttons ask again when a permission is missing.
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Matching the request code keeps other permission results from navigating, and finishing
        // removes this screen from the back stack.
        if (requestCode == REQUEST_CODE) {
            startActivity(Intent(this, HomeKotlinActivity::class.java))
            finish()
        }
    }

    companion object {
        /**
         * Any value works as long as the request and the result check use the same one.
         */
        const val REQUEST_CODE = 10001
    }
}
