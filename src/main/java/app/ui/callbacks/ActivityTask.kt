package app.ui.callbacks

import com.ralrazo.event.planner.reminder.activities.EventActivity

/** Kind 13: the event editor shows the local event type restored for it (on its UI thread). */
class ActivityTask(private val activity: EventActivity, private val kind: Int) : Runnable {
    override fun run() {
        activity.runOnUiThread { activity.updateEventType() }
    }
}
