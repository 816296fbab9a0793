/*
 * Flips one checkbox of ExportSettingsBinding per instance: mode 0 the events box, 1 the tasks box
 * and any other value the past events box. Each click sets the negation of the current isChecked,
 * so repeated taps alternate the state.
 */
package app.calendar.prompt

import android.view.View
import app.binding.ExportSettingsBinding

/**
 * Toggles one of the export checkboxes when its row is clicked.
 */
class CheckToggleClickListener(
    private val binding: ExportSettingsBinding,
    private val mode: Int
) : View.OnClickListener {
    override fun onClick(it: View) {
        when (mode) {
            0 -> binding.exportEventsCheckbox.setChecked(!binding.exportEventsCheckbox.isChecked)
            1 -> binding.exportTasksCheckbox.setChecked(!binding.exportTasksCheckbox.isChecked)
            else -> binding.exportPastEventsCheckbox.setChecked(!binding.exportPastEventsCheckbox.isChecked)
        }
    }
}
