/*
 * Opens the event or task screen for a tapped events-list row, passing the item's id and its start
 * timestamp as the occurrence.
 */
package app.ui.callbacks

import android.app.Activity
import android.content.Intent
import app.calendar.EventReminders
import app.models.EventItem
import com.ralrazo.event.planner.reminder.activities.EventActivity
import com.ralrazo.event.planner.reminder.activities.TaskActivity

/** A tapped row of an events list (kind 12: search results) opens its event or task occurrence. */
class ItemClickCallback(val activity: Activity, val kind: Int) : (Any?) -> Any? {
    override fun invoke(item: Any?): Any? {
        // Anything that is not an EventItem, null included, opens nothing and still answers Unit.
        val event = item as? EventItem ?: return Unit
        // isTask picks which of the two screens starts.
        val screen = if (event.isTask) TaskActivity::class.java else EventActivity::class.java
        activity.startActivity(
            Intent(activity, screen)
                .putExtra(EventReminders.EVENT_ID, event.id)
                .putExtra(EventReminders.EVENT_OCCURRENCE_TS, event.startTs)
        )
        return Unit
    }
}
