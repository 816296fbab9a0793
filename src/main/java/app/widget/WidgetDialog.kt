package app.widget

import android.app.Activity
import androidx.appcompat.app.AlertDialog
import app.dialog.DialogCancelListener

/** Shows message; cancelling it (back or a tap outside) closes it and runs onCancel. */
class WidgetDialog(val activity: Activity, message: String, val onCancel: () -> Unit) {
    var dialog: AlertDialog? = null

    init {
        dialog = AlertDialog.Builder(activity)
            .setMessage(message)
            .setOnCancelListener(DialogCancelListener(this, 0))
            .show()
    }
}
