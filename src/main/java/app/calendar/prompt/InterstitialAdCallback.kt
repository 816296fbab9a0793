package app.calendar.prompt

import android.app.Activity
import androidx.appcompat.app.AlertDialog
import app.common.DialogUtils

/** Hands a dialog that was just shown over an activity to the dialog helpers (kind 0). */
class InterstitialAdCallback(
    private val activity: Activity,
    private val kind: Int
) : (AlertDialog) -> Unit {
    override fun invoke(dialog: AlertDialog) {
        DialogUtils.setup(dialog, activity)
    }
}
