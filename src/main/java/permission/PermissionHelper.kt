/*
 * Forwards a permission request to ActivityCompat; with a null activity nothing is asked and no
 * result ever arrives.
 */
package permission

import android.app.Activity
import androidx.core.app.ActivityCompat

/** Asks the system for runtime permissions on behalf of a screen. */
object PermissionHelper {
    fun requestPermissions(activity: Activity?, permissions: Array<String>, requestCode: Int) {
        activity?.let { ActivityCompat.requestPermissions(it, permissions, requestCode) }
    }
}
