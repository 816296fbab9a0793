package app.ui.callbacks

import android.app.Activity
import android.widget.Toast
import app.common.ComparisonUtils
import app.data.AppDataStore
import app.events.EventsDao
import app.models.CalendarInfo
import app.ui.callbacks2.BackupResult
import app.ui.callbacks2.BackupWriter
import app.ui2.AppScreen
import com.ralrazo.event.planner.reminder.R
import com.ralrazo.event.planner.reminder.activities.MainActivity
import java.io.File
import java.io.OutputStream

/**
 * A background step of a screen, selected by [kind]:
 * 1 reads the events of the picked device calendars ([second], CalendarInfo or ids) into the app
 * and refreshes the main screen ([target]);
 * 2 writes the events of the picked event types ([first], ids) as .ics to [second] and tells the
 * result on the settings screen ([target]);
 * 3 shares the exported file at the path [first] from the screen [target];
 * 4 tells [second] whether any event belongs to the event types about to be deleted ([target] the
 * events DAO, [first] their ids), so the screen asks whether to keep those events only when there
 * are some.
 */
class ActionTask(
    private val target: Any,
    private val first: Any?,
    private val second: Any?,
    private val kind: Int
) : Runnable, () -> Unit {

    constructor(screen: AppScreen, path: String) : this(screen, path, null, 3)

    override fun invoke() = run()

    @Suppress("UNCHECKED_CAST")
    override fun run() {
        when (kind) {
            1 -> {
                val activity = target as MainActivity
                val ids = (second as List<*>).mapNotNull { (it as? CalendarInfo)?.id ?: (it as? Number)?.toInt() }
                AppDataStore.syncCalDAV(activity.applicationContext, ids)
                activity.runOnUiThread { activity.refreshEvents() }
            }
            2 -> {
                val activity = target as Activity
                val typeIds = (first as List<*>).mapNotNull { (it as? Number)?.toLong() ?: it?.toString()?.toLongOrNull() }
                val events = AppDataStore.getEventsHelper(activity).getEventsToExport(typeIds, true, true, true)
                if (events.isEmpty()) {
                    (second as OutputStream).close()
                    ComparisonUtils.showToast(activity, R.string.no_entries_for_exporting, Toast.LENGTH_SHORT)
                    return
                }
                BackupWriter(activity).write(second as OutputStream, ArrayList<Any?>(events), true) { result ->
                    val messageId = when (result) {
                        BackupResult.EXPORT_OK -> R.string.exporting_successful
                        BackupResult.EXPORT_PARTIAL -> R.string.exporting_some_entries_failed
                        else -> R.string.exporting_failed
                    }
                    ComparisonUtils.showToast(activity, messageId, Toast.LENGTH_SHORT)
                }
            }
            3 -> {
                val screen = target as AppScreen
                val share = FileWriteTask(screen, 13, File(first as String))
                screen.runOnUiThread { share(BackupResult.EXPORT_OK) }
            }
            4 -> {
                val dao = target as EventsDao
                val ids = (first as List<Long?>).filterNotNull()
                val callback = second as (Any) -> Unit
                callback(dao.getEventsOfTypes(ids).isNotEmpty())
            }
        }
    }
}
