/*
 * Each helper writes one value under a key through its own editor.
 */
package prefs

import android.content.SharedPreferences

/** Writes to the given preferences. */
object AdsUtils {
    @JvmStatic
    fun putBoolean(preferences: SharedPreferences, key: String, value: Boolean) {
        // apply() saves in the background without waiting for the disk.
        preferences.edit().putBoolean(key, value).apply()
    }

    @JvmStatic
    fun putInt(preferences: SharedPreferences, key: String, value: Int) {
        preferences.edit().putInt(key, value).apply()
    }
}
