package components

import android.app.Activity
import androidx.appcompat.app.AlertDialog
import com.ralrazo.event.planner.reminder.R

/** Asks to confirm a message: yes closes the dialog, then runs callback; no only closes it. */
class ConfirmationDialog(val activity: Activity, message: String, val callback: () -> Unit) {
    init {
        val alert = AlertDialog.Builder(activity)
            .setMessage(message)
            .setPositiveButton(R.string.yes, null)
            .setNegativeButton(R.string.no, null)
            .show()
        alert.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener {
            alert.dismiss()
            callback()
        }
    }
}
