package dialogs

import android.app.Activity
import androidx.appcompat.app.AlertDialog
import app.data.AppDataStore
import com.ralrazo.event.planner.reminder.R

/**
 * Picks several event types, those whose id (as text) is in selectedIds checked to start with;
 * OK hands callback the checked ids as texts.
 */
class EventsSelector(val activity: Activity, val selectedIds: Set<*>, val callback: (HashSet<String>) -> Unit) {
    var dialog: AlertDialog? = null

    init {
        AppDataStore.eventsHelper(activity).getEventTypes(false, activity) { types ->
            val checked = BooleanArray(types.size) { selectedIds.contains(types[it].id.toString()) }
            dialog = AlertDialog.Builder(activity)
                .setMultiChoiceItems(types.map { it.title }.toTypedArray(), checked) { _, which, isChecked -> checked[which] = isChecked }
                .setPositiveButton(R.string.ok) { _, _ ->
                    callback(types.filterIndexed { i, _ -> checked[i] }.mapTo(HashSet()) { it.id.toString() })
                }
                .setNegativeButton(R.string.cancel, null)
                .show()
        }
    }
}
