package app.theme

import android.content.Context
import android.view.View
import app.data.AppDataStore

/**
 * The colours the user picked in the app's customization settings.
 */
object ThemeColors {
    @JvmStatic
    fun textColor(context: Context): Int = AppDataStore.getConfig(context).textColor

    @JvmStatic
    fun backgroundColor(context: Context): Int = AppDataStore.getConfig(context).backgroundColor

    @JvmStatic
    fun accentColor(context: Context): Int = AppDataStore.getConfig(context).accentColor

    @JvmStatic
    fun tintColor(context: Context): Int = AppDataStore.getConfig(context).primaryColor

    @JvmStatic
    fun applyBackground(context: Context, view: View) = view.setBackgroundColor(backgroundColor(context))

    @JvmStatic
    fun getPrimaryColor(context: Context): Int = AppDataStore.getConfig(context).primaryColor
}
