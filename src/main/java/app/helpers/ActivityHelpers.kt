package app.helpers

import android.app.Activity
import app.dialog.PickerDialog
import app.dialog.PickerItem
import app.extensions.formatMinutes
import app.ui.callbacks.DelayedRefreshBase

/** A screen whose data changed refreshes after its quiet period, as for any other content change. */
fun Activity.notifyChanged() {
    (this as? DelayedRefreshBase)?.observer?.onChange(false)
}

/**
 * The reminder picker: no reminder, at the start, or a time before it; currentMinutes is
 * preselected. callback gets the choice in seconds (-1 none, 0 at the start).
 */
fun Activity.showReminderPickerDialog(currentMinutes: Int, callback: (Any?) -> Unit) {
    val presets = sortedSetOf(-1, 0, 5, 10, 15, 30, 60, 1440, currentMinutes)
    val items = ArrayList(presets.mapIndexed { i, minutes ->
        PickerItem(i, formatMinutes(minutes, true), if (minutes > 0) minutes * 60 else minutes)
    })
    PickerDialog(this, items, presets.indexOf(currentMinutes), actionCallback = { callback(it) })
}
