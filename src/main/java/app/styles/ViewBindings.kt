package app.styles

import android.content.Context
import com.ralrazo.event.planner.reminder.R

/** Theme lookups for a screen that follows a picked colour. */
object ViewBindings {

    /** The app has the one theme, which takes its colours at run time, so every colour maps to it. */
    fun getThemeRes(context: Context, color: Int, flags: Int): Int = R.style.AppTheme
}
