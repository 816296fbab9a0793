package app.dialog

import android.app.Activity
import androidx.appcompat.app.AlertDialog

/** One choice of a PickerDialog: its id, its label, and the value handed back (the id when null). */
data class PickerItem(val id: Int, val title: String, val value: Any? = null)

/**
 * A single-choice list dialog: picking an item hands its value (or its id) to actionCallback and
 * closes; cancelling runs cancelCallback (a () -> Any?) when there is one.
 */
class PickerDialog(
    val activity: Activity,
    val items: ArrayList<PickerItem>,
    val checkedItemId: Int = -1,
    val showOKButton: Boolean = false,
    val cancelCallback: Any? = null,
    val actionCallback: (Any) -> Any?
) {
    var dialog: AlertDialog? = null

    init {
        val checked = items.indexOfFirst { it.id == checkedItemId }
        dialog = AlertDialog.Builder(activity)
            .setSingleChoiceItems(items.map { it.title }.toTypedArray(), checked) { d, which ->
                d.dismiss()
                actionCallback(items[which].value ?: items[which].id)
            }
            .setOnCancelListener { (cancelCallback as? Function0<*>)?.invoke() }
            .show()
    }
}
