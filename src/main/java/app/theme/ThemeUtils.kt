package app.theme

import android.content.Context
import app.data.AppDataStore

/** Whether the app's theme is light, and its background colour. */
object ThemeUtils {
    @JvmStatic
    fun isLightTheme(context: Context): Boolean = !AppDataStore.getConfig(context).isDarkTheme()

    @JvmStatic
    fun backgroundColor(context: Context): Int = AppDataStore.getConfig(context).backgroundColor
}
