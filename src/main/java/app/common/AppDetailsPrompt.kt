package app.common

import android.app.Activity
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import app.ui.callbacks2.ActionDispatcher
import com.ralrazo.event.planner.reminder.R
import dialogs.SettingsHelper

/**
 * Says that a feature needs a permission granted in the system settings; its positive button
 * (set up by ActionDispatcher 4) opens appPackage's details screen.
 */
class AppDetailsPrompt(val activity: Activity, val appPackage: String = activity.packageName, messageId: Int = R.string.allow_permission_in_settings) {
    var dialog: AlertDialog? = null

    init {
        val message = TextView(activity).apply {
            val pad = (24 * activity.resources.displayMetrics.density).toInt()
            setPadding(pad, pad, pad, 0)
            setText(messageId)
        }
        val builder = SettingsHelper.getAlertDialogBuilder(activity)
            .setPositiveButton(R.string.ok, null)
            .setNegativeButton(R.string.cancel, null)
        SettingsHelper.setupDialog(activity, message, builder, titleId = R.string.permission_required, callback = { ActionDispatcher(this, 4).invoke(it) })
    }
}
