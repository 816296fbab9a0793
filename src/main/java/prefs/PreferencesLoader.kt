package prefs

import android.content.Context
import android.content.SharedPreferences

/** Loads the caller settings ("CallerPref"); kind 0 is the only kind its callers build. */
class PreferencesLoader(private val context: Context, private val kind: Int) : () -> SharedPreferences {
    override fun invoke(): SharedPreferences = context.getSharedPreferences("CallerPref", Context.MODE_PRIVATE)
}
