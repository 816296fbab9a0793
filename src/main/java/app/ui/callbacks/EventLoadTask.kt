package app.ui.callbacks

import android.os.Bundle
import app.models.EventType
import com.ralrazo.event.planner.reminder.activities.EventActivity
import com.ralrazo.event.planner.reminder.activities.TaskActivity
import models.DetailedItem

/**
 * EventTaskLoader's result on the UI thread: kind 0 fills EventActivity with the event, any other
 * kind fills TaskActivity with the task; lastType is the type last used, for a new one.
 */
class EventLoadTask(
    private val activity: Any,
    private val bundle: Bundle?,
    private val lastType: EventType?,
    private val item: DetailedItem?,
    private val kind: Int
) : Runnable {
    override fun run() {
        when (kind) {
            0 -> (activity as EventActivity).gotEvent(item, lastType)
            else -> (activity as TaskActivity).gotTask(item, lastType)
        }
    }
}
