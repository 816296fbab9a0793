package app.events

import android.app.Activity
import app.dialog.PickerDialog
import app.dialog.PickerItem
import com.ralrazo.event.planner.reminder.R

/**
 * Asks how much of a repeating event an action touches: 0 this occurrence only, 1 this and the
 * following ones, 2 all of them; the choice goes to callback.
 */
class EventActionDialog(val activity: Activity, val isTask: Boolean, val callback: (Int) -> Any?) {
    init {
        val items = arrayListOf(
            PickerItem(0, activity.getString(R.string.delete_only_this_occurrence)),
            PickerItem(1, activity.getString(R.string.delete_this_and_future)),
            PickerItem(2, activity.getString(R.string.delete_all_occurrences))
        )
        PickerDialog(activity, items, 0, actionCallback = { callback(it as Int) })
    }
}
