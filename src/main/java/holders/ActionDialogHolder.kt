/*
 * Constructing the holder builds and shows the confirmation at once, and dialog keeps the shown
 * instance for callers.
 */
package holders

import android.app.Activity
import androidx.appcompat.app.AlertDialog
import com.ralrazo.event.planner.reminder.R

/** Asks to confirm message: OK runs action, Cancel closes. */
class ActionDialogHolder(val activity: Activity, message: String, val action: () -> Unit) {
    /**
     * Cancel's null listener only dismisses the dialog.
     */
    val dialog: AlertDialog = AlertDialog.Builder(activity)
        .setMessage(message)
        .setPositiveButton(R.string.ok) { _, _ -> action() }
        .setNegativeButton(R.string.cancel, null)
        .show()
}
