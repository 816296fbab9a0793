package selection

import android.app.Activity
import androidx.appcompat.app.AlertDialog
import app.data.AppDataStore
import app.models.EventType
import com.ralrazo.event.planner.reminder.R

/**
 * Picks one event type from the loaded list, the current one checked; OK hands the checked type
 * to callback and closes, and does nothing while none is checked.
 */
class SelectTypeDialog(val activity: Activity, val currEventTypeId: Long, val callback: (EventType) -> Unit) {
    var eventTypes = ArrayList<EventType>()
    var checked = -1
    var dialog: AlertDialog? = null

    init {
        AppDataStore.eventsHelper(activity).getEventTypes(false, activity) {
            eventTypes = it
            checked = eventTypes.indexOfFirst { type -> type.id == currEventTypeId }
            val alert = AlertDialog.Builder(activity)
                .setSingleChoiceItems(eventTypes.map { type -> type.title }.toTypedArray(), checked) { _, which -> checked = which }
                .setPositiveButton(R.string.ok, null)
                .setNegativeButton(R.string.cancel, null)
                .show()
            alert.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener {
                if (checked >= 0) {
                    alert.dismiss()
                    callback(eventTypes[checked])
                }
            }
            dialog = alert
        }
    }
}
