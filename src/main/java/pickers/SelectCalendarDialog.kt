package pickers

import android.app.Activity
import android.view.WindowManager
import androidx.appcompat.app.AlertDialog
import app.models.CalendarInfo
import com.ralrazo.event.planner.reminder.R

/**
 * Picks the calendar an event goes to: the app's own storage (id 0, under the app's name) or one
 * of the synced CalDAV calendars; the pick's id goes to callback and the dialog closes. The
 * keyboard stays closed while it is open.
 */
class SelectCalendarDialog(
    val activity: Activity,
    val calendars: List<CalendarInfo>,
    val currCalendarId: Int,
    val callback: (Int) -> Unit
) {
    var dialog: AlertDialog? = null

    init {
        val ids = listOf(0) + calendars.map { it.id }
        val labels = listOf(activity.getString(R.string.app_launcher_name)) + calendars.map { "${it.displayName} (${it.accountName})" }
        val alert = AlertDialog.Builder(activity)
            .setSingleChoiceItems(labels.toTypedArray(), ids.indexOf(currCalendarId)) { d, which ->
                d.dismiss()
                callback(ids[which])
            }
            .show()
        alert.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
        dialog = alert
    }
}
