package app.dialog

import android.app.Activity
import androidx.appcompat.app.AlertDialog

/** Shows message; cancelling it runs onCancel when there is one. */
class CancelCallbackDialog(val activity: Activity, message: String, val onCancel: (() -> Unit)?) {
    val dialog: AlertDialog = AlertDialog.Builder(activity)
        .setMessage(message)
        .setOnCancelListener(DialogCancelListener(this, 3))
        .show()
}
