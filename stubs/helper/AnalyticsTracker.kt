package helper

import android.os.Bundle
import android.util.Log

/** Stand-in for the analytics service (not rebuilt): each event goes to Logcat. */
object AnalyticsTracker {
    @JvmField
    val instance = this

    fun logEvent(name: String, params: Bundle?) {
        Log.i("AnalyticsTracker", "$name ${params ?: ""}")
    }
}
