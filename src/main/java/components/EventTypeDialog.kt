package components

import android.app.Activity
import androidx.appcompat.app.AlertDialog
import app.binding.EventTypeDialogBinding
import app.dialog.ColorPickerDialog
import app.models.EventType
import app.types.Dispatcher
import app.ui.callbacks.CalendarTask
import com.ralrazo.event.planner.reminder.R

/**
 * Adds (eventType null) or edits an event type: its title and colour. Saving refuses an empty
 * title and one another type already has (by title, or by class for a type with one), writes the
 * type, closes and hands it to callback.
 */
class EventTypeDialog(
    val activity: Activity,
    var eventType: EventType?,
    val callback: (EventType) -> Unit
) {
    val isNew = eventType == null
    val bindingLazy: Lazy<EventTypeDialogBinding> = lazy { EventTypeDialogBinding.inflate(activity.layoutInflater) }
    val binding: Lazy<EventTypeDialogBinding> get() = bindingLazy
    val dialog: AlertDialog

    /** The saved type and what receives it, as DispatchRunnable kind 7 hands the one to the other. */
    val selectedEventType: EventType? get() = eventType
    val onSelected: (EventType) -> Unit get() = callback

    init {
        if (eventType == null) eventType = EventType(null, "", 0xFF1976D2.toInt())
        val views = bindingLazy.value
        views.typeTitle.setText(eventType!!.title)
        views.typeColor.setBackgroundColor(eventType!!.color)
        views.typeColorHolder.setOnClickListener {
            ColorPickerDialog(activity, eventType!!.color, false, { picked, color ->
                if (picked) {
                    eventType!!.color = color
                    views.typeColor.setBackgroundColor(color)
                }
            })
        }
        dialog = AlertDialog.Builder(activity)
            .setTitle(if (isNew) R.string.add_new_type else R.string.edit_type)
            .setView(views.root)
            .setPositiveButton(R.string.ok, null)
            .setNegativeButton(R.string.cancel, null)
            .show()
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener { Dispatcher.execute { save() } }
    }

    /** The checks and the write (CalendarTask kind 10: title missing, taken by another type); runs off the main thread. */
    fun save() {
        CalendarTask(this, 10, dialog).invoke()
    }
}
