package app.binding

import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import com.google.android.material.textfield.TextInputEditText

/** The automatic backup dialog's views: file name, folder, and what goes into the backup. */
class BackupBinding(
    val root: View,
    val backupEventsFilename: TextInputEditText,
    val backupEventsFolder: TextView,
    val backupEventsCheckbox: CheckBox,
    val backupTasksCheckbox: CheckBox,
    val backupPastEntriesCheckbox: CheckBox
)
