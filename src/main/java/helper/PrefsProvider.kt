/*
 * Hands out the SharedPreferences behind AppPrefs and writes single booleans to it.
 */
package helper

import android.content.Context
import android.content.SharedPreferences
import utils.AppPrefs

/** The app's SharedPreferences, the same file as AppPrefs. */
object PrefsProvider {
    @JvmField
    val instance = this

    fun getPrefs(context: Context): SharedPreferences = AppPrefs.getInstance(context).sharedPreference

    /**
     * apply updates the in-memory value at once and writes to disk in the background.
     */
    fun put(prefs: SharedPreferences, key: String, value: Boolean) = prefs.edit().putBoolean(key, value).apply()
}
