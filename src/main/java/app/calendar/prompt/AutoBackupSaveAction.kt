/*
 * Saves the auto backup form into the shared preferences of the BackupPrefs held in
 * owner.tertiary. It stores the folder from owner.quaternary, the passed filename and include
 * flags, the past-entries checkbox and the event type set from owner.quinary. It then posts
 * onSuccess to the UI thread of owner.primary through a CallbackRunnable and dismisses the dialog.
 * Each owner slot must already hold the type its cast expects when invoke runs.
 */
package app.calendar.prompt

import androidx.appcompat.app.AlertDialog
import app.core.MultiModeHolder
import app.ui.callbacks2.BackupPrefs
import app.ui.callbacks.DelayedRefreshBase
import java.util.HashSet

/**
 * Auto backup save action: stores the auto backup settings and reports success.
 */
class AutoBackupSaveAction(
    private val owner: MultiModeHolder,
    private val dialog: AlertDialog,
    private val filename: String,
    private val includeEvents: Boolean,
    private val includeTasks: Boolean,
    private val onSuccess: () -> Unit
) : () -> Unit {
    override fun invoke() {
        val config = owner.tertiary as BackupPrefs
        val folder = owner.quaternary as String
        config.prefs.edit().putString("auto_backup_folder", folder).apply()
        config.prefs.edit().putString("auto_backup_filename", filename).apply()
        config.prefs.edit().putBoolean("auto_backup_events", includeEvents).apply()
        config.prefs.edit().putBoolean("auto_backup_tasks", includeTasks).apply()

        val exportPastEntries = owner.binding.backupPastEntriesCheckbox.isChecked
        config.prefs.edit().putBoolean("auto_backup_past_entries", exportPastEntries).apply()

        val eventTypesOld = config.prefs.getStringSet("auto_backup_event_types", HashSet())!!
        val eventTypesNew = owner.quinary as Set<String>

        // The set is rewritten only when its contents differ, since Set equality ignores order. A
        // missing key reads as an empty set, so the first non-empty selection is always written.
        if (eventTypesOld != eventTypesNew) {
            config.prefs.edit().remove("auto_backup_event_types")
                .putStringSet("auto_backup_event_types", eventTypesNew)
                .apply()
        }

        (owner.primary as DelayedRefreshBase).runOnUiThread(CallbackRunnable(onSuccess, 0))
        dialog.dismiss()
    }
}
