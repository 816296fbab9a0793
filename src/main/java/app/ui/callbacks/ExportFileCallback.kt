package app.ui.callbacks

import app.common.ComparisonUtils
import app.data.AppDataStore
import app.types.Dispatcher
import app.ui.callbacks2.BackupWriter
import com.ralrazo.event.planner.reminder.R
import com.ralrazo.event.planner.reminder.activities.SettingsActivity
import java.io.File
import java.io.FileOutputStream

/**
 * The export dialog's answer on the settings screen (kind 0 with scoped storage, 1 after the
 * storage permission): the chosen types' events and tasks, as the dialog's checkboxes stored them,
 * are written to file as .ics off the main thread; SettingsFunction1 kind 0 shows the outcome.
 */
class ExportFileCallback(val activity: SettingsActivity, val kind: Int) : (File, ArrayList<Long>) -> Unit {
    override fun invoke(file: File, eventTypeIds: ArrayList<Long>) {
        Dispatcher.ensureBackgroundThread {
            val prefs = AppDataStore.getConfig(activity).prefs
            val events = AppDataStore.getEventsHelper(activity).getEventsToExport(
                eventTypeIds,
                prefs.getBoolean("export_events", true),
                prefs.getBoolean("export_tasks", true),
                prefs.getBoolean("export_past_events", true)
            )
            if (events.isEmpty()) {
                ComparisonUtils.showToast(activity, R.string.no_entries_for_exporting, 0)
            } else {
                val stream = try {
                    file.parentFile?.mkdirs()
                    FileOutputStream(file)
                } catch (e: Exception) {
                    ComparisonUtils.showErrorToast(activity, e)
                    null
                }
                BackupWriter(activity).write(stream, ArrayList<Any?>(events), true, SettingsFunction1(activity, 0))
            }
        }
    }
}
