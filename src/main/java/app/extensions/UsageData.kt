/*
 * These are getters and setters for single keys that accept a null context: a null context or a
 * missing key reads as "" or 0L, and a null context writes nothing.
 */
package app.extensions

import android.content.Context

// The app-usage counters, kept in the THEME_PREFS file beside the open-day count.

fun Context?.getStringData(key: String): String =
  this?.getSharedPreferences("THEME_PREFS", 0)?.getString(key, "") ?: ""

/**
 * apply makes the value readable at once and writes it to disk in the background.
 */
fun Context?.putStringData(key: String, value: String) {
  this?.getSharedPreferences("THEME_PREFS", 0)?.edit()?.putString(key, value)?.apply()
}

fun Context?.getLongData(key: String): Long =
  this?.getSharedPreferences("THEME_PREFS", 0)?.getLong(key, 0L) ?: 0L

fun Context?.putLongData(key: String, value: Long) {
  this?.getSharedPreferences("THEME_PREFS", 0)?.edit()?.putLong(key, value)?.apply()
}
