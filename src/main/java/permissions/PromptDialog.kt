package permissions

import android.app.Activity
import androidx.appcompat.app.AlertDialog
import com.ralrazo.event.planner.reminder.R

/**
 * Tells why a permission is needed (messageId); OK runs callback.
 */
class PromptDialog(val activity: Activity, messageId: Int, val callback: () -> Any?) {
    val dialog: AlertDialog = AlertDialog.Builder(activity)
        .setMessage(messageId)
        .setPositiveButton(R.string.ok) { _, _ -> callback() }
        .show()
}
