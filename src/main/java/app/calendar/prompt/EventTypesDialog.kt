/*
 * Loads the event types and only then builds and shows the list dialog, so dialog stays null until
 * the load answers; select hands the tapped type on and dismisses.
 */
package app.calendar.prompt

import android.app.Activity
import androidx.appcompat.app.AlertDialog
import app.data.AppDataStore
import app.models.EventType
import com.ralrazo.event.planner.reminder.R

/**
 * Lists the event types once they are loaded; tapping one hands it to onEventTypeSelected and
 * closes the dialog.
 */
class EventTypesDialog(val activity: Activity, var onEventTypeSelected: ((EventType) -> Unit)?) {
    var eventTypes = ArrayList<EventType>()
    var dialog: AlertDialog? = null

    init {
        AppDataStore.eventsHelper(activity).getEventTypes(false, activity) {
            eventTypes = it
            dialog = AlertDialog.Builder(activity)
                .setItems(eventTypes.map { type -> type.title }.toTypedArray()) { _, which -> select(eventTypes[which]) }
                .setNegativeButton(R.string.cancel, null)
                .show()
        }
    }

    fun select(eventType: EventType) {
        // onEventTypeSelected must be non-null when a type is tapped, or the !! throws before the
        // dialog closes.
        onEventTypeSelected!!.invoke(eventType)
        dialog?.dismiss()
    }
}
