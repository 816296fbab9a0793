package app.calendar.prompt

import android.app.Activity
import androidx.appcompat.app.AlertDialog
import app.data.AppDataStore
import app.models.EventType
import com.ralrazo.event.planner.reminder.R

/**
 * Picks one event type, the current one checked: the local types, with the synced calendars' types
 * when showCalDAVCalendars, and a "Last used one" entry (id -1) first when addLastUsedOneAsFirstOption.
 * Picking an entry hands it to callback and closes.
 */
class EventTypePickerDialog(
    val activity: Activity,
    val currEventTypeId: Long,
    val showCalDAVCalendars: Boolean,
    val showNewEventTypeOption: Boolean,
    val addLastUsedOneAsFirstOption: Boolean,
    val showOnlyWritable: Boolean,
    val callback: (EventType) -> Any?
) {
    var dialog: AlertDialog? = null

    init {
        AppDataStore.getEventsHelper(activity).getEventTypes(showOnlyWritable, activity) { types ->
            val entries = ArrayList<EventType>()
            if (addLastUsedOneAsFirstOption) {
                entries.add(EventType(-1L, activity.getString(R.string.last_used_one), 0))
            }
            entries.addAll(types.filter { showCalDAVCalendars || it.caldavCalendarId == 0 })
            val checked = entries.indexOfFirst { it.id == currEventTypeId }
            dialog = AlertDialog.Builder(activity)
                .setSingleChoiceItems(entries.map { it.title }.toTypedArray(), checked) { d, which ->
                    d.dismiss()
                    callback(entries[which])
                }
                .setNegativeButton(R.string.cancel, null)
                .show()
        }
    }
}
