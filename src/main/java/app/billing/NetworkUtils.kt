package app.billing

import android.content.Context

/**
 * Keeps whether the app is ad-free (bought on the paywall) across starts.
 */
object NetworkUtils {
    private const val PREFS = "THEME_PREFS"
    private const val KEY_AD_FREE = "IS_APP_AD_FREE"

    @JvmStatic
    fun setAdFree(context: Context, adFree: Boolean) {
        context.getSharedPreferences(PREFS, 0).edit().putBoolean(KEY_AD_FREE, adFree).apply()
    }

    @JvmStatic
    fun isAppAdFree(context: Context): Boolean =
        context.getSharedPreferences(PREFS, 0).getBoolean(KEY_AD_FREE, false)
}
