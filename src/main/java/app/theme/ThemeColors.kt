package app.theme

import android.content.Context
import app.data.AppDataStore

/** The theme's colours from the settings. */
object ThemeColors {
    @JvmStatic
    fun getPrimaryColor(context: Context): Int = AppDataStore.getConfig(context).primaryColor
}
