/*
 * Builds and shows an AlertDialog in init whose only content is a text field seeded with text. The
 * two buttons report through Listener and always pass 0 as which. Cancelling by back press or an
 * outside tap goes to DialogCancelListener kind 5, not to the button lambdas.
 */
package app.dialog

import android.app.Activity
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import com.ralrazo.event.planner.reminder.R

/**
 * Asks for a text: OK hands (text, 0, true) to listener, cancelling hands ("", 0, false); the
 * dialog closes either way.
 */
class ResultDialog(val activity: Activity, title: String, text: String, val listener: Listener) {
    fun interface Listener {
        fun onResult(text: String, which: Int, confirmed: Boolean)
    }

    /**
     * OK reads the field's text at tap time, so any edits the user made are what the listener
     * gets.
     */
    val field = EditText(activity).apply { setText(text) }
    var dialog: AlertDialog? = null

    init {
        dialog = AlertDialog.Builder(activity)
            .setTitle(title)
            .setView(field)
            .setPositiveButton(R.string.ok) { d, _ ->
                listener.onResult(field.text.toString(), 0, true)
                // The listener runs before dismiss, while the dialog is still on screen.
                d.dismiss()
            }
            .setNegativeButton(R.string.cancel) { d, _ ->
                listener.onResult("", 0, false)
                d.dismiss()
            }
            .setOnCancelListener(DialogCancelListener(this, 5))
            .show()
    }
}
