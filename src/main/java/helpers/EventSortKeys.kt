package helpers

import models.CalendarEvent

/** The order of a day's events: all-day ones first, then by start, then by title. */
object EventSortKeys {
    @JvmField val primaryKey: (CalendarEvent) -> Comparable<*>? = { !it.isAllDay() }
    @JvmField val secondaryKey: (CalendarEvent) -> Comparable<*>? = { it.startTs }
    @JvmField val tertiaryKey: (CalendarEvent) -> Comparable<*>? = { it.title }
}
