package models

import android.provider.CalendarContract
import app.models.ContactEntry
import java.util.TimeZone

/**
 * One row of the events table: an event (type 0) or a task (type 1). Times are in seconds.
 * repetitionExceptions holds the YYYYMMdd day codes of removed occurrences; a negative repeatLimit
 * is a number of occurrences, a positive one the last start.
 */
data class DetailedItem(
    var id: Long?,
    var startTs: Long = 0L,
    var endTs: Long = 0L,
    var title: String = "",
    var location: String = "",
    var description: String = "",
    var reminder1Minutes: Int = -1,
    var reminder2Minutes: Int = -1,
    var reminder3Minutes: Int = -1,
    var reminder1Type: Int = 0,
    var reminder2Type: Int = 0,
    var reminder3Type: Int = 0,
    var repeatInterval: Int = 0,
    var repeatRule: Int = 0,
    var repeatLimit: Long = 0L,
    var repetitionExceptions: ArrayList<String> = ArrayList(),
    var attendees: ArrayList<ContactEntry> = ArrayList(),
    var importId: String = "",
    var timeZone: String = "",
    var flags: Int = 0,
    var eventType: Long = 1L,
    var parentId: Long = 0L,
    var lastUpdated: Long = 0L,
    var source: String = "",
    var availability: Int = 0,
    var color: Int = 0,
    var type: Int = 0
) {
    val isRecurring: Boolean
        get() = repeatInterval != 0

    fun isAllDay(): Boolean = (flags and FLAG_ALL_DAY) != 0

    fun isTask(): Boolean = type == 1

    fun isTaskCompleted(): Boolean = (flags and FLAG_TASK_COMPLETED) != 0

    fun isPastEvent(): Boolean = endTs < System.currentTimeMillis() / 1000

    /** The user's own attendance is declined. */
    fun isDeclined(): Boolean = attendees.any { it.isMe && it.status == CalendarContract.Attendees.ATTENDEE_STATUS_DECLINED }

    /** The provider calendar of an event synced from it: source "Caldav-<calendar id>". */
    fun calendarId(): Int = source.substringAfter("Caldav-", "").toIntOrNull() ?: 0

    fun timeZoneId(): String = timeZone.ifEmpty { TimeZone.getDefault().id }

    /** The provider event id of a synced event: the last part of importId. */
    fun originalId(): Long = importId.substringAfterLast("-").toLongOrNull() ?: 0L

    /** The reminders that are set, in minutes before the start, with their types (0 a notification). */
    fun getReminders(): List<EventReminder> =
        listOf(
            EventReminder(reminder1Minutes, reminder1Type),
            EventReminder(reminder2Minutes, reminder2Type),
            EventReminder(reminder3Minutes, reminder3Type)
        ).filter { it.minutes != -1 }

    /** A repeating task marked done stays done only for its occurrence: a new one starts open. */
    fun needsRefresh(): Boolean = isRecurring && isTask() && isTaskCompleted()

    data class EventReminder(val minutes: Int, val type: Int)

    companion object {
        const val FLAG_ALL_DAY = 1
        const val FLAG_TASK_COMPLETED = 2
    }
}
