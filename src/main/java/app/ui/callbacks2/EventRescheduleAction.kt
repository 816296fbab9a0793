package app.ui.callbacks2

import app.widget.EventQuery
import models.DetailedItem

class EventRescheduleAction(
    val event: DetailedItem,
    val host: EventQuery,
    val newStartTime: Long,
    val shouldReschedule: Boolean,
    val callback: () -> Any?
) : () -> Any {

    override fun invoke(): Any {
        // Throws if the event has no id.
        val eventId = event.id!!
        val eventUri = host.eventsDao.getEvent(eventId)
        if (eventUri != null) {
            val originalOffset = eventUri.repeatLimit
            // When both offsets are negative and equal, the offset advances by whole repeat steps
            // moved. A move of 172800 with repeatStep 86400 adds 2. Steps are rounded, so a move
            // an hour short across a daylight-saving change still counts whole.
            val isShiftOperation = originalOffset < 0L && event.repeatLimit < 0L
            val originalOffset2 = event.repeatLimit
            if (isShiftOperation && originalOffset == originalOffset2) {
                event.repeatLimit = Math.round((newStartTime - eventUri.startTs).toDouble() / eventUri.repeatInterval) +
                        originalOffset2
            }
            // The id is cleared before saving. The original id stays in eventId for the calls
            // below.
            event.id = null

            host.markEvent(eventId, newStartTime)

            // When the start is unchanged, the original entry is removed from the list.
            if (newStartTime == eventUri.startTs) {
                host.markEvents(arrayListOf(eventId), true)
            }

            if (this.event.isRecurring) {
                EventQuery.saveRecurringEvent(
                    this.event,
                    this.callback,
                    this.host,
                    shouldReschedule
                )
            } else {
                EventQuery.saveEvent(
                    this.host,
                    this.event,
                    true,
                    shouldReschedule,
                    CallbackAction(this.callback, 0),
                    8
                )
            }
        }
        return Unit
    }
}
