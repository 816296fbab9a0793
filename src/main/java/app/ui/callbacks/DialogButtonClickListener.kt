package app.ui.callbacks

import android.view.View
import androidx.appcompat.app.AlertDialog
import app.types.Dispatcher
import components.ConfirmationDialog
import components.EventTypeDialog
import selection.SelectTypeDialog

/**
 * A dialog's positive button, set after the dialog shows so the dialog closes only when its work
 * is done. Kind 6: the event-type dialog saves in the background (it closes itself on success).
 * Kind 8: the type chooser hands the checked type on, if any. Kind 10 (dialog first): the
 * confirmation closes, then runs its callback.
 */
class DialogButtonClickListener(private val first: Any, private val kind: Int, private val second: Any) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            6 -> {
                val typeDialog = first as EventTypeDialog
                Dispatcher.execute { typeDialog.save() }
            }
            8 -> {
                val selectDialog = first as SelectTypeDialog
                if (selectDialog.checked >= 0) {
                    (second as AlertDialog).dismiss()
                    selectDialog.callback(selectDialog.eventTypes[selectDialog.checked])
                }
            }
            else -> {
                (first as AlertDialog).dismiss()
                (second as ConfirmationDialog).callback()
            }
        }
    }
}
