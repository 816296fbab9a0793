package listeners

import android.content.DialogInterface
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import app.calendar.prompt.ExportSettingsSaveAction
import app.eventtypes.FilterEventTypeAdapter
import app.files.FileUtils
import app.types.Dispatcher
import app.ui.ComponentHolder
import com.ralrazo.event.planner.reminder.R
import java.io.File

/**
 * Called with a shown dialog; kind 14 gives the export dialog's Export button its action: a file
 * name that can be written and at least one of events and tasks (and an event type) are required,
 * then the settings are saved and the export starts.
 */
class DialogResultCallback(private val owner: Any?, private val kind: Int) : (AlertDialog) -> Unit {
    override fun invoke(dialog: AlertDialog) {
        when (kind) {
            14 -> dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener {
                val holder = owner as ComponentHolder
                val binding = holder.getBinding()
                val name = binding.exportEventsFilename.text.toString().trim()
                val includeEvents = binding.exportEventsCheckbox.isChecked
                val includeTasks = binding.exportTasksCheckbox.isChecked
                val file = File(holder.cache as String, "$name.ics")
                val typesChosen = (binding.exportEventsTypesList.adapter as FilterEventTypeAdapter?)?.selectedKeys?.isNotEmpty()
                val message = when {
                    name.isEmpty() -> R.string.empty_name
                    !FileUtils.isAValidFilename(name) -> R.string.invalid_name
                    file.exists() && !file.canWrite() -> R.string.name_taken
                    !includeEvents && !includeTasks || typesChosen != true -> R.string.no_entries_for_exporting
                    else -> 0
                }
                if (message != 0) {
                    Toast.makeText(dialog.context, message, Toast.LENGTH_SHORT).show()
                } else {
                    // The export writes a file: it runs off the main thread.
                    Dispatcher.runInBackground(ExportSettingsSaveAction(holder, file, dialog, includeEvents, includeTasks))
                }
            }
        }
    }
}
