package app.ui.callbacks

import com.ralrazo.event.planner.reminder.activities.EventActivity

/**
 * A step posted to the UI thread once an event editor's background work is done; kind 4 (an
 * occurrence or the event deleted) closes the editor.
 */
class BannerAdListener(private val target: Any, private val kind: Int) : Runnable {
    override fun run() {
        (target as EventActivity).finish()
    }
}
