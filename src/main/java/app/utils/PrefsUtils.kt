package app.utils

import android.content.Context
import app.data.AppDataStore

/** Stores a flag in the app's settings. */
fun saveBoolean(context: Context, key: String, value: Boolean) {
    AppDataStore.getConfig(context).prefs.edit().putBoolean(key, value).apply()
}
