package eventstyle

import models.CalendarEvent

object EventDisplay {
    /** A completed task is shown struck through. */
    @JvmStatic
    fun shouldStrikeThrough(event: CalendarEvent): Boolean = event.isTaskCompleted()
}
