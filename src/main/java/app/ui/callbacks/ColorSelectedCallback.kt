package app.ui.callbacks

import app.models.EventType
import com.ralrazo.event.planner.reminder.activities.EventActivity
import com.ralrazo.event.planner.reminder.activities.TaskActivity

/**
 * The colour picker's answer for an event (activity an EventActivity) or a task (a TaskActivity):
 * a picked colour becomes the item's own colour; the colour of its type, or 0, means "the type's".
 */
class ColorSelectedCallback(
    val activity: Any,
    val currentColor: Int,
    val eventType: EventType
) : (Boolean, Int) -> Unit {
    override fun invoke(picked: Boolean, color: Int) {
        if (!picked || color == currentColor) return
        val own = if (color == eventType.color) 0 else color
        when (activity) {
            is EventActivity -> {
                activity.mEventColor = own
                activity.updateEventType()
            }
            is TaskActivity -> {
                activity.customColor = own
                activity.updateColor()
            }
        }
    }
}
