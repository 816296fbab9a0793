package app.ui.callbacks

import android.app.Activity
import android.view.View
import app.calendar.prompt.SignalCollector
import selection.SelectTypeDialog

/**
 * A dialog button's action. Kind 8, the .ics import dialog's neutral button: chooses the event
 * type the imported events get (kept as the dialog's eventTypeId).
 */
class ActionClickListener(private val target: Any, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        val importDialog = target as SignalCollector
        SelectTypeDialog(importDialog.activity as Activity, importDialog.eventTypeId) { type ->
            importDialog.eventTypeId = type.id ?: 0L
        }
    }
}
