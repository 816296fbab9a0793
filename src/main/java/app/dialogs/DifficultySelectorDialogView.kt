package app.dialogs

import android.app.Activity
import androidx.appcompat.app.AlertDialog
import com.ralrazo.event.planner.reminder.R

/**
 * Says that a permission is needed (messageId): Grant hands true to callback (a function taking
 * the answer), Cancel hands false; a callback that takes nothing runs on either button.
 */
class DifficultySelectorDialogView(val activity: Activity, val messageId: Int, val callback: Any) {
    val dialog: AlertDialog = AlertDialog.Builder(activity)
        .setTitle(R.string.permission_required)
        .setMessage(messageId)
        .setPositiveButton(R.string.grant_permission) { _, _ -> answer(true) }
        .setNegativeButton(R.string.cancel) { _, _ -> answer(false) }
        .show()

    @Suppress("UNCHECKED_CAST")
    private fun answer(granted: Boolean) {
        when (val cb = callback) {
            is Function1<*, *> -> (cb as (Boolean) -> Any?).invoke(granted)
            is Function0<*> -> cb.invoke()
        }
    }
}
