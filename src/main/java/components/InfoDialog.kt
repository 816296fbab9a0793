package components

import android.app.Activity
import androidx.appcompat.app.AlertDialog
import com.ralrazo.event.planner.reminder.R

/** Shows a message with an OK button that only closes it. */
class InfoDialog(val activity: Activity, message: String) {
    init {
        AlertDialog.Builder(activity)
            .setMessage(message)
            .setPositiveButton(R.string.ok, null)
            .show()
    }
}
