package app.ui.callbacks

import app.data.AppDataStore
import app.types.Dispatcher
import app.ui2.AppScreen
import com.ralrazo.event.planner.reminder.activities.SettingsActivity
import java.io.File
import java.io.FileOutputStream

/**
 * Runs what a screen does once a session (an ad, a dialog) is over; kind selects the targets' roles.
 * - 3 (settings, its binding, the synced calendar ids before the dialog): after the synced-calendars
 *   dialog saved its choice, a changed choice turns sync off when none is left, else re-syncs.
 * - 5 (screen, the values to export): called with the chosen folder and file name, writes the
 *   values to that file off the main thread.
 * - 7 (activity, the screen's result launcher, the screen's continuation): after the interstitial
 *   closes, the screen goes on as it does when no ad was shown.
 */
class AdSessionHandler(
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val third: Any?,
    @JvmField val kind: Int
) : () -> Unit, (Any?, Any?) -> Unit {

    constructor(first: Any?, kind: Int, second: Any?) : this(first, second, null, kind)

    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        when (kind) {
            3 -> {
                val settings = first as SettingsActivity
                val synced = AppDataStore.getConfig(settings).caldavSyncedCalendarIds
                if (synced != third as String) {
                    if (synced.isEmpty()) {
                        settings.toggleCalendarSync(false)
                    } else {
                        AppDataStore.syncCalendars(settings, synced, true)
                    }
                }
            }
            7 -> (third as () -> Unit).invoke()
        }
    }

    override fun invoke(folder: Any?, name: Any?) {
        when (kind) {
            5 -> Dispatcher.execute {
                val stream = FileOutputStream(File(folder as String, name as String))
                ExportAction(stream, first as AppScreen, second as Map<*, *>, 6).invoke()
            }
            else -> invoke()
        }
    }
}
