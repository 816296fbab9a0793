package app.ui.callbacks

import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import app.binding.ExportSettingsBinding
import app.calendar.prompt.ExportEventsCallback
import app.ui.ComponentHolder
import com.ralrazo.event.planner.reminder.R

/** Click listeners chosen by kind. 7: the export dialog's folder row asks for the folder. */
class ClickListener(private val owner: Any?, private val kind: Int, private val extra: Any?) : View.OnClickListener {
    /** A kind that needs no extra (11, the rate dialog's ad placeholder, does nothing on a tap). */
    constructor(owner: Any?, kind: Int) : this(owner, kind, null)

    override fun onClick(view: View) {
        when (kind) {
            7 -> {
                val holder = owner as ComponentHolder
                val binding = extra as ExportSettingsBinding
                val input = EditText(view.context)
                input.setText(holder.cache as String)
                AlertDialog.Builder(view.context)
                    .setView(input)
                    .setPositiveButton(R.string.ok) { _, _ ->
                        ExportEventsCallback(binding, holder, 0).invoke(input.text.toString().trim())
                    }
                    .setNegativeButton(R.string.cancel, null)
                    .show()
            }
        }
    }
}
