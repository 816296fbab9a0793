package components

import android.app.Activity
import androidx.appcompat.app.AlertDialog
import com.ralrazo.event.planner.reminder.R

/** Shows a message; OK closes it and runs callback. The dialog is kept so its owner can close it. */
class SimpleDialog(val activity: Activity, message: String, val callback: () -> Unit) {
    var dialog: AlertDialog? = null

    init {
        dialog = AlertDialog.Builder(activity)
            .setMessage(message)
            .setPositiveButton(R.string.ok) { _, _ -> callback() }
            .show()
    }
}
