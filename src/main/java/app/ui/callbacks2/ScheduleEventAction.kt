/*
 * Moves an event to new start and end times through host, then saves it, passing the callback on.
 * The completed flag it saves is true exactly when the event is not recurring.
 */
package app.ui.callbacks2

import app.widget.EventQuery
import models.DetailedItem

class ScheduleEventAction(
    val host: EventQuery,
    val event: DetailedItem,
    val startTime: Long,
    val endTime: Long,
    val durationChanged: Boolean,
    val callback: () -> Any?
) : () -> Any {

    override fun invoke(): Any {
        host.scheduleEvent(event, startTime, endTime)
        val wasCompleted = event.isRecurring.not()
        EventQuery.saveScheduledEvent(
            host,
            event, wasCompleted, durationChanged, callback, 8
        )
        return Unit
    }
}
