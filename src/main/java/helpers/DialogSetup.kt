package helpers

import android.app.Activity
import androidx.appcompat.app.AlertDialog
import app.common.DialogUtils

/** Readies a dialog that a screen has just been handed. */
object DialogSetup {
    @JvmStatic
    fun setup(dialog: AlertDialog, activity: Activity) = DialogUtils.setup(dialog, activity)
}
