package app.models

/** One row of an events list: a month header, a day section or an event. */
abstract class Item

/** A month header of the events list. */
data class DayItem(val title: String) : Item()

/** A day section of the events list; code is its YYYYMMdd day code. */
data class SectionItem(val title: String, val code: String, val isToday: Boolean, val isPast: Boolean) : Item()

/** An event or task row of the events list. */
data class EventItem(
    val id: Long,
    val startTs: Long,
    val endTs: Long,
    val title: String,
    val location: String,
    val isAllDay: Boolean,
    val color: Int,
    val description: String,
    val isTask: Boolean,
    val isRepeatable: Boolean,
    val isTaskCompleted: Boolean,
    val isPastEvent: Boolean,
    val isDeclined: Boolean
) : Item()
