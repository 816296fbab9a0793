package app.utils

import android.content.Context
import android.content.SharedPreferences
import android.util.Log
import app.data.AppDataStore

/** Small shared helpers: comparison, error logging, toasts, the caller settings ("CallerPref") and the app's. */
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

    @JvmStatic
    fun showToast(context: Context, id: Int, length: Int) = app.common.ComparisonUtils.showToast(context, id, length)

    @JvmStatic
    fun showToast(context: Context, text: String, length: Int) = app.common.ComparisonUtils.showToast(context, text, length)

    @JvmStatic
    fun showMessageRes(context: Context, id: Int, length: Int) = showToast(context, id, length)

    @JvmStatic
    fun showMessage(context: Context, text: String, length: Int) = showToast(context, text, length)

    @JvmStatic
    fun toast(context: Context, id: Int, length: Int) = showToast(context, id, length)

    /** Whether the system plays animations (the animator duration scale is not off). */
    @JvmStatic
    fun areSystemAnimationsEnabled(context: Context): Boolean =
        android.provider.Settings.Global.getFloat(context.contentResolver, android.provider.Settings.Global.ANIMATOR_DURATION_SCALE, 1f) != 0f

    @JvmStatic
    fun isAnimationEnabled(context: Context): Boolean = areSystemAnimationsEnabled(context)

    /** Orders by the first selector, then by the next on ties (kotlin's compareBy). */
    @JvmStatic
    fun <T> comparatorOf(vararg selectors: (T) -> Comparable<*>?): Comparator<T> = compareBy(*selectors)

    @JvmStatic
    fun getSettings(context: Context) = Settings(AppDataStore.getConfig(context))

    /** The app's settings as the customization screen reads them. */
    class Settings(val config: AppDataStore) {
        val prefs: SharedPreferences get() = config.prefs

        fun getBackgroundColor(): Int = config.backgroundColor

        /** How often the app was opened. */
        fun getLimit(): Int = config.appRunCount
    }
}
