/*
 * Flips one checkbox of BackupBinding per instance: mode 0 the events box, 1 the tasks box and any
 * other value the past entries box. Each click sets the negation of the current isChecked, so a
 * row can serve as a larger tap target.
 */
package app.calendar.prompt

import android.view.View
import app.binding.BackupBinding

/**
 * Toggles one of the auto backup checkboxes when its row is clicked.
 */
class CheckBoxToggleClickListener(
    private val binding: BackupBinding,
    private val mode: Int
) : View.OnClickListener {
    override fun onClick(it: View) {
        when (mode) {
            0 -> binding.backupEventsCheckbox.setChecked(!binding.backupEventsCheckbox.isChecked)
            1 -> binding.backupTasksCheckbox.setChecked(!binding.backupTasksCheckbox.isChecked)
            else -> binding.backupPastEntriesCheckbox.setChecked(!binding.backupPastEntriesCheckbox.isChecked)
        }
    }
}
