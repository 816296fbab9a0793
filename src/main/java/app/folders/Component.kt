package app.folders

import android.app.Activity
import androidx.appcompat.app.AlertDialog

/**
 * The create-folder dialog's state: the screen, the folder the new one goes in, and what gets the
 * new folder's path once it is made ([sendSuccess] also closes the dialog).
 */
class Component(val activity: Activity, val path: String, val callback: (String) -> Any?) {
    fun sendSuccess(dialog: AlertDialog, newPath: String) {
        dialog.dismiss()
        callback(newPath)
    }
}
