/*
 * Serves the event type dialog in three steps picked by id: 0 stores a loaded event type list and
 * posts a refresh to the UI thread, 1 keeps and shows the dialog, and any other id reports the
 * chosen type.
 */
package app.calendar.prompt

import androidx.appcompat.app.AlertDialog
import app.common.DialogUtils
import app.helpers.notifyChanged
import app.models.EventType
import app.ui.callbacks.RefreshTask
import java.util.ArrayList

class EventTypesCallback(val dial: EventTypesDialog, val id: Int) : Function1<Any?, Unit> {
  override fun invoke(p1: Any?): Unit {
    when(id) {
      0 -> {
        val eventTypes = p1 as ArrayList<EventType>
        dial.eventTypes = eventTypes
        dial.activity.runOnUiThread(RefreshTask(dial, 15))
      }
      1 -> {
        val dialog = p1 as AlertDialog
        dial.dialog = dialog
        DialogUtils.show(dialog, dial.activity)
      }
      else -> {
        val selEventType = p1 as EventType
        // onEventTypeSelected must be set before a selection arrives, or the !! throws.
        dial.onEventTypeSelected!!.invoke(selEventType)
        dial.activity.notifyChanged()
        dial.dialog?.dismiss()
      }
    }
    return Unit
  }
}
