package app.ui.callbacks

import app.models.EventType
import com.ralrazo.event.planner.reminder.activities.EventActivity

/**
 * The colour grid's answer for an event: a picked colour becomes the event's own colour; 0 (the
 * dialog's "default" button), the current colour or the colour of its type keep the type's.
 */
class TypeColorCallback(
    val activity: EventActivity,
    val currentColor: Int,
    val eventType: EventType
) : (Int) -> Unit {
    override fun invoke(color: Int) {
        if (color == currentColor && color != 0) return
        activity.mEventColor = if (color == eventType.color) 0 else color
        activity.updateEventType()
    }
}
