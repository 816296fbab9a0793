package app.binding

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.google.android.material.textfield.TextInputEditText
import com.ralrazo.event.planner.reminder.R

/** The automatic backup dialog's views: file name, folder, and what goes into the backup (entries and event types). */
class BackupBinding(
    val root: View,
    val backupEventsFilename: TextInputEditText,
    val backupEventsFolder: TextView,
    val backupEventsCheckbox: CheckBox,
    val backupTasksCheckbox: CheckBox,
    val backupPastEntriesCheckbox: CheckBox,
    val backupEventTypes: TextView,
    val backupInfo: ImageView
) {
    // The checkboxes under the export dialog's names, which read the same dialog.
    val exportEventsCheckbox get() = backupEventsCheckbox
    val exportTasksCheckbox get() = backupTasksCheckbox

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): BackupBinding = create(inflater.context)

        /** The views built in code, in a vertical list: folder, file name, event types, the three checkboxes, then the info control. */
        @JvmStatic
        fun create(context: Context): BackupBinding {
            val pad = (16 * context.resources.displayMetrics.density).toInt()
            val folder = TextView(context).apply { setPadding(0, pad / 2, 0, pad / 2) }
            val filename = TextInputEditText(context).apply { setHint(R.string.backup_file_name) }
            val events = CheckBox(context).apply { setText(R.string.backup_events) }
            val tasks = CheckBox(context).apply { setText(R.string.backup_tasks) }
            val past = CheckBox(context).apply { setText(R.string.backup_past_entries) }
            val types = TextView(context).apply { setText(R.string.backup_event_types); setPadding(0, pad / 2, 0, pad / 2) }
            val info = ImageView(context).apply {
                setImageResource(android.R.drawable.ic_dialog_info)
                contentDescription = context.getString(R.string.backup_info)
            }
            val root = LinearLayout(context).apply {
                orientation = LinearLayout.VERTICAL
                setPadding(pad, pad, pad, 0)
                addView(folder)
                addView(filename)
                addView(types)
                addView(events)
                addView(tasks)
                addView(past)
                addView(info, LinearLayout.LayoutParams(-2, -2).apply { gravity = Gravity.END })
            }
            return BackupBinding(root, filename, folder, events, tasks, past, types, info)
        }
    }
}
