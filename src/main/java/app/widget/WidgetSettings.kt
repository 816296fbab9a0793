package app.widget

import android.content.Context
import app.data.AppDataStore

/** The widget text size: the app's font size setting (0 small to 3 extra large) as sp. */
fun AppDataStore.Companion.getWidgetFontSize(context: Context): Float =
    when (getConfig(context).fontSize) {
        0 -> 11f
        1 -> 13f
        2 -> 15f
        else -> 17f
    }

/**
 * Whether the week-label column shows Saturday or Sunday. Columns start at the first day of the
 * week (1 Sunday, 2 Monday, ...), the order the week labels rotate in.
 */
fun AppDataStore.Companion.isWeekendIndex(context: Context, index: Int): Boolean {
    val day = (index + getConfig(context).firstDayOfWeek - 1) % 7
    return day == 0 || day == 6
}
