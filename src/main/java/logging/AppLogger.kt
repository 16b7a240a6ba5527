/*
 * Writes a debug line joining message and value with no separator, so ("count=", 3) logs
 * "count=3".
 */
package logging

import android.util.Log

/** Debug logging: the message followed by its value, under the given tag. */
object AppLogger {
    @JvmStatic
    fun log(message: String, value: Any?, tag: String) {
        Log.d(tag, "$message$value")
    }
}
