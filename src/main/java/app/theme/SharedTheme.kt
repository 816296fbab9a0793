package app.theme

import android.content.Context
import app.core.CustomizationEnabler

/** Reads the shared theme that another app of the family offers through a content provider. */
object SharedTheme {
    /** The colours of a shared theme. */
    data class Colors(
        val textColor: Int,
        val backgroundColor: Int,
        val primaryColor: Int,
        val accentColor: Int,
        val appIconColor: Int
    )

    /** The first theme row of source, or null when there is none (no provider, or no row). */
    @JvmStatic
    fun getSharedTheme(context: Context, source: CustomizationEnabler): Colors? {
        val cursor = context.contentResolver.query(source.uri, null, null, null, null) ?: return null
        cursor.use {
            if (!it.moveToFirst()) return null
            fun int(name: String) = it.getInt(it.getColumnIndexOrThrow(name))
            return Colors(int("text_color"), int("background_color"), int("primary_color"), int("accent_color"), int("app_icon_color"))
        }
    }
}
