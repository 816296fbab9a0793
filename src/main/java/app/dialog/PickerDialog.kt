package app.dialog

import android.app.Activity
import androidx.appcompat.app.AlertDialog

/** One choice of a PickerDialog: its id, its label, and the value handed back (the id when null). */
data class PickerItem(val id: Int, val title: String, val value: Any? = null) {
    /** mask is the default-argument mask some callers pass. */
    constructor(id: Int, title: String, value: Any?, mask: Int) : this(id, title, value)
}

/**
 * A single-choice list dialog: picking an item hands its value (or its id) to actionCallback and
 * closes; cancelling runs cancelCallback (a () -> Any?) when there is one.
 */
open class PickerDialog(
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

/** The same list dialog, its answer named callback; mask is the default-argument mask some callers pass. */
class RadioGroupDialog(
    activity: Activity,
    items: ArrayList<PickerItem>,
    checkedItemId: Int = -1,
    showOKButton: Boolean = false,
    cancelCallback: Any? = null,
    callback: (Any) -> Any?
) : PickerDialog(activity, items, checkedItemId, showOKButton, cancelCallback, callback) {
    constructor(
        activity: Activity, items: ArrayList<PickerItem>, checkedItemId: Int, showOKButton: Boolean,
        cancelCallback: Any?, callback: (Any) -> Any?, mask: Int
    ) : this(activity, items, checkedItemId, showOKButton, cancelCallback, callback)
}
