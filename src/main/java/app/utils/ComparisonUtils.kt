package app.utils

import android.content.Context
import android.util.Log

/** Small shared helpers: comparison, error logging and the caller settings ("CallerPref"). */
object ComparisonUtils {
    @JvmStatic
    fun <T : Comparable<*>> compareValues(a: T?, b: T?): Int = kotlin.comparisons.compareValues(a, b)

    @JvmStatic
    fun logException(context: Context, e: Exception) {
        Log.e(context.packageName, e.toString(), e)
    }

    /** A caller setting, as the call-state receiver reads it. */
    @JvmStatic
    fun getBoolean(context: Context, key: String, defaultValue: Boolean): Boolean =
        context.getSharedPreferences("CallerPref", Context.MODE_PRIVATE).getBoolean(key, defaultValue)

    @JvmStatic
    fun storeBoolean(context: Context, key: String, value: Boolean) {
        context.getSharedPreferences("CallerPref", Context.MODE_PRIVATE).edit().putBoolean(key, value).apply()
    }
}
