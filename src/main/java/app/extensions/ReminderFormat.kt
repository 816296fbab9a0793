package app.extensions

import android.content.Context
import app.data.AppDataStore
import com.ralrazo.event.planner.reminder.R

/** A reminder time in minutes (-1 none, 0 at the start), as the reminder rows show it. */
fun Context.formatMinutes(minutes: Int, showBefore: Boolean): String = when {
    minutes == -1 -> getString(R.string.no_reminder)
    minutes == 0 -> getString(R.string.at_start)
    showBefore && minutes < 60 -> getString(R.string.minutes_before, minutes)
    else -> AppDataStore.formatSeconds(this, minutes * 60)
}
