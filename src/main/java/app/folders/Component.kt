package app.folders

import android.app.Activity
import androidx.appcompat.app.AlertDialog
import app.ui.callbacks.MultiActionCallback
import com.google.android.gms.internal.ads.sl
import com.google.android.material.textfield.TextInputEditText
import com.ralrazo.event.planner.reminder.R
import dialogs.SettingsHelper

/**
 * The create-folder dialog: a name field, OK to make the folder inside path (MultiActionCallback
 * kind 19 sets OK up, MultiClickListener kind 6 checks the name and makes it), and what gets the
 * new folder's path once it is made ([sendSuccess] also closes the dialog).
 */
class Component(val activity: Activity, val path: String, val callback: (String) -> Any?) {
    init {
        val name = TextInputEditText(activity)
        name.setHint(R.string.folder_name)
        val binding = sl(d = name)
        val builder = SettingsHelper.getAlertDialogBuilder(activity)
            .setPositiveButton(R.string.ok, null)
            .setNegativeButton(R.string.cancel, null)
        SettingsHelper.setupDialog(activity, name, builder, R.string.create_new_folder, callback = MultiActionCallback(this, 19, binding))
    }

    fun sendSuccess(dialog: AlertDialog, newPath: String) {
        dialog.dismiss()
        callback(newPath)
    }
}
