package app.common

import android.app.Activity
import androidx.appcompat.app.AlertDialog
import app.theme.ThemeColors

/** Shows the app's alert dialogs and gives their buttons the app's primary colour. */
object DialogUtils {
    /** Shows dialog unless the activity is going away, then colours its buttons. */
    @JvmStatic
    fun show(dialog: AlertDialog, activity: Activity) {
        if (activity.isFinishing || activity.isDestroyed) return
        if (!dialog.isShowing) dialog.show()
        setup(dialog, activity)
    }

    /** Colours the buttons of a dialog that is already shown. */
    @JvmStatic
    fun setup(dialog: AlertDialog, activity: Activity) {
        val color = ThemeColors.getPrimaryColor(activity)
        for (which in intArrayOf(AlertDialog.BUTTON_POSITIVE, AlertDialog.BUTTON_NEGATIVE, AlertDialog.BUTTON_NEUTRAL)) {
            dialog.getButton(which)?.setTextColor(color)
        }
    }

    @JvmStatic
    fun setupDialog(dialog: AlertDialog, activity: Activity) = setup(dialog, activity)
}
