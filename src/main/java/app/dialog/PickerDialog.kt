package app.dialog

import android.app.Activity
import androidx.appcompat.app.AlertDialog
import app.calendar.prompt.SelectionClickListener
import com.ralrazo.event.planner.reminder.R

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

    /**
     * The checked row; with an OK button a tap only checks it, and OK (SelectionClickListener 16)
     * hands its value over.
     */
    var checkedIndex = items.indexOfFirst { it.id == checkedItemId }
    val isConfirmable get() = showOKButton
    @Suppress("UNCHECKED_CAST")
    val callback get() = actionCallback as (Any?) -> Any?

    init {
        val builder = AlertDialog.Builder(activity)
            .setSingleChoiceItems(items.map { it.title }.toTypedArray(), checkedIndex) { d, which ->
                checkedIndex = which
                if (!showOKButton) {
                    d.dismiss()
                    actionCallback(items[which].value ?: items[which].id)
                }
            }
            .setOnCancelListener { (cancelCallback as? Function0<*>)?.invoke() }
        if (showOKButton) {
            builder.setPositiveButton(R.string.ok, SelectionClickListener(this, 16))
        }
        dialog = builder.show()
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
