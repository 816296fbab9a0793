package app.widget

import android.app.Activity
import androidx.appcompat.app.AlertDialog
import app.data.AppDataStore
import com.ralrazo.event.planner.reminder.R

/**
 * Checks any number of event types, those whose ids are in selectedIds checked to start with; OK
 * hands callback the checked types' ids as strings.
 */
class MultiSelectDialog(val activity: Activity, val selectedIds: Set<String>, val callback: (HashSet<String>) -> Any?) {
    var dialog: AlertDialog? = null

    init {
        AppDataStore.getEventsHelper(activity).getEventTypes(false, activity) { types ->
            val checked = BooleanArray(types.size) { selectedIds.contains(types[it].id.toString()) }
            dialog = AlertDialog.Builder(activity)
                .setMultiChoiceItems(types.map { it.title }.toTypedArray(), checked) { _, which, isChecked -> checked[which] = isChecked }
                .setPositiveButton(R.string.ok) { _, _ ->
                    callback(HashSet(types.filterIndexed { index, _ -> checked[index] }.map { it.id.toString() }))
                }
                .setNegativeButton(R.string.cancel, null)
                .show()
        }
    }
}
