/*
 * Restarts the home screen in a fresh task once consent is agreed.
 */
package helper

import android.app.Activity
import android.content.Intent
import com.torreza.flashalert2023.screen.home.HomeKotlinActivity

/** Where the app goes once consent is agreed. */
object ConsentNavigator {
    // Home is opened anew, so its ads start with the consent given.
    fun openMain(activity: Activity) {
        // Clearing the task removes every earlier screen, so back cannot return to the consent
        // flow.
        activity.startActivity(Intent(activity, HomeKotlinActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK))
        activity.finish()
    }
}
