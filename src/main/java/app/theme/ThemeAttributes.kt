package app.theme

import android.content.Context

/**
 * Theme values that the splash screen stores in "AppRedirectorPrefs" (appMainColor, appDialogBg,
 * appLauncherIcon ...); 0 when one is not set.
 */
object ThemeAttributes {
    @JvmStatic
    fun get(context: Context, name: String): Int =
        context.getSharedPreferences("AppRedirectorPrefs", Context.MODE_PRIVATE).getInt(name, 0)
}
