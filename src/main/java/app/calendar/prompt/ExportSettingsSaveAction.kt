/*
 * Saves the export dialog's choices into the BackupPrefs held in state.state. It then hands the
 * target file and the selected event type ids to the function in state.payload and dismisses the
 * dialog. The stored last_export_path is the file's parent directory, not the file itself.
 */
package app.calendar.prompt

import androidx.appcompat.app.AlertDialog
import app.eventtypes.FilterEventTypeAdapter
import app.files.FileUtils
import app.ui.callbacks2.BackupPrefs
import app.ui.ComponentHolder
import java.io.File
import java.util.ArrayList

/**
 * Export settings save action: stores the chosen export settings and starts the export.
 */
class ExportSettingsSaveAction(
    private val state: ComponentHolder,
    private val file: File,
    private val dialog: AlertDialog,
    private val includeEvents: Boolean,
    private val includeTasks: Boolean
) : () -> Unit {
    override fun invoke() {
        val config = state.state as BackupPrefs
        val filename = FileUtils.getParentPath(file.absolutePath)
        config.prefs.edit().putString("last_export_path", filename).apply()
        config.prefs.edit().putBoolean("export_events", includeEvents).apply()
        config.prefs.edit().putBoolean("export_tasks", includeTasks).apply()
        val exportPastEntries = state.getBinding().exportPastEventsCheckbox.isChecked
        config.prefs.edit().putBoolean("export_past_events", exportPastEntries).apply()
        val adapter = state.getBinding().exportEventsTypesList.adapter as FilterEventTypeAdapter
        // The adapter keeps ids as strings, and each one is parsed with toLong, so keys {"3", "7"}
        // reach the export as [3, 7] in the set's iteration order. A non-numeric key would throw
        // NumberFormatException.
        val eventTypesToExport =
            adapter.selectedKeys.asSequence().map { it.toLong() }.toCollection(ArrayList())
        (state.payload as (File, ArrayList<Long>) -> Unit).invoke(
            file, eventTypesToExport
        )
        dialog.dismiss()
    }
}
