/*
 * Loads the record that an event or task screen edits, chosen by type: 0 for EventActivity,
 * anything else for TaskActivity. It reads the record by id and closes the screen with an error
 * toast when a non-zero id finds nothing. It then picks the event type matching the last one
 * stored in config and hands all of it to an EventLoadTask posted to the UI thread.
 */
package app.ui.callbacks

import android.os.Bundle
import app.data.AppDataStore
import app.common.ComparisonUtils as SettingsHelper
import com.ralrazo.event.planner.reminder.activities.EventActivity
import com.ralrazo.event.planner.reminder.activities.TaskActivity

class EventTaskLoader(
    private val activityRef: DelayedRefreshBase,
    private val id: Long,
    private val bundle: Bundle?,
    private val type: Int
) : () -> Unit {

    override fun invoke() {
        when (type) {
            0 -> {
                val activity = activityRef as EventActivity
                // Only the event branch keeps the type list on the activity; the task branch reads
                // the list again and keeps nothing.
                activity.eventTypes = AppDataStore.getEventTypesDb(activity).getAllEventTypes().toCollection(ArrayList())
                val event = AppDataStore.getEventsDb(activity).getEventWithId(id)

                // An id of 0 passes through with a null record, so the screen opens without one.
                if (id !=0L && event == null) {
                    SettingsHelper.showErrorToast(activity)
                    activity.finish()
                    return
                }

                // Yields the first type whose id equals the stored last type id, or null if none
                // does.
                val eventType = run {
                    for (it in activity.eventTypes) {
                        if (it.id == AppDataStore.getConfig(activity).getLastEventTypeId()) {
                            return@run it
                        }
                    }
                    return@run null
                }

                val data = EventLoadTask(activity, bundle, eventType, event, 0)
                activity.runOnUiThread(data)
            }
            else -> {
                val activity = activityRef as TaskActivity
                val task = AppDataStore.getEventsDb(activity).getTaskWithId(id)

                if (id !=0L && task == null) {
                    SettingsHelper.showErrorToast(activity)
                    activity.finish()
                    return
                }

                val taskType = run {
                    for (it in AppDataStore.getEventTypesDb(activity).getAllEventTypes().toCollection(ArrayList())) {
                        if (it.id == AppDataStore.getConfig(activity).getLastEventTypeId()) {
                            return@run it
                        }
                    }
                    return@run null
                }

                val data = EventLoadTask(activity, bundle, taskType, task, 1)
                activity.runOnUiThread(data)
            }
        }
    }
}
