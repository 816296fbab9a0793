package app.common

import android.app.Activity
import androidx.appcompat.app.AlertDialog
import androidx.core.app.ActivityCompat

/**
 * Explains why permissions are needed; OK asks for them again with the same request code.
 */
class PermissionRationaleDialog(val activity: Activity, val permissions: List<String>, val requestCode: Int) {
    var dialog: AlertDialog? = null

    fun proceed() {
        dialog?.dismiss()
    }

    fun show(message: String) {
        dialog = AlertDialog.Builder(activity)
            .setMessage(message)
            .setPositiveButton(android.R.string.ok) { _, _ ->
                ActivityCompat.requestPermissions(activity, permissions.toTypedArray(), requestCode)
            }
            .setNegativeButton(android.R.string.cancel, null)
            .show()
    }
}
