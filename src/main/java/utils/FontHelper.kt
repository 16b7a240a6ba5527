/*
 * Holds one app-wide typeface, null until setDefaultTypeface runs, and looks up the default SMS
 * app's package, which is null when none is set.
 */
package utils

import android.content.Context
import android.graphics.Typeface
import android.provider.Telephony

/** The app's shared typeface, and the package of the default SMS app. */
class FontHelper {
    companion object {
        var typeface: Typeface? = null

        fun setDefaultTypeface(typeface: Typeface) {
            this.typeface = typeface
        }

        fun getSmsPackage(context: Context): String? = Telephony.Sms.getDefaultSmsPackage(context)
    }
}
