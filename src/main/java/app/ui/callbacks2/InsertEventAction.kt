/*
 * Excludes one occurrence of a stored event at the given timestamp. It adds that date to the
 * event's exceptions and saves the event. Then, if both the flag and the calendarSync preference
 * allow it, it inserts a cancelled exception row into the system calendar.
 */
package app.ui.callbacks2

import android.content.ContentValues
import android.content.Context
import android.provider.CalendarContract
import app.io.AppDataStore
import app.utils.ComparisonUtils
import app.widget.EventQuery
import org.joda.time.DateTime
import org.joda.time.DateTimeZone

class InsertEventAction(
    val host: EventQuery,
    val eventId: Long,
    val timestamp: Long,
    val addToCalendar: Boolean
) : () -> Any {

    override fun invoke(): Any {
        val store = host.eventsDao
        // A missing event ends the action with nothing changed.
        val eventUri = store.getEvent(eventId) ?: return Unit
        val context = host.context

        // The key is the local date of timestamp, given in seconds, in the same form EventFilter's
        // date check looks for. An empty result becomes "0".
        val dm = DateTime(
            this.timestamp * 1000,
            DateTimeZone.getDefault()
        ).toString("YYYYMMdd").let { result ->
            result.ifEmpty { "0" }
        }
        eventUri.repetitionExceptions.add(dm)
        // The list is stored in its toString form.
        store.updateDates(eventId, eventUri.repetitionExceptions.toString())
        AppDataStore.saveEvent(context, eventUri, false)

        if (this.addToCalendar && this.host.prefs.calendarSync) {
            val writer = AppDataStore.calendarWriter(context)
            val calendarContext = writer.c as Context
            val tokens = CalendarContract.Events.CONTENT_URI
            val isAllDay = eventUri.isAllDay()
            var startMillis = timestamp * 1000

            // For all-day events, the local start of day is kept as the same wall-clock time in
            // UTC and truncated to whole seconds. A null isAllDay counts as timed.
            if (isAllDay == true) {
                startMillis = org.joda.time.DateTime(
                    startMillis, org.joda.time.DateTimeZone.getDefault()
                ).withTimeAtStartOfDay().withZoneRetainFields(org.joda.time.DateTimeZone.UTC).millis /
                        1000 * 1000
            }

            val values = ContentValues()
            values.put("calendar_id", eventUri.calendarId())
            values.put("dtstart", startMillis)
            // The event's length is kept, e.g. endTs minus startTs of 3600 puts dtend 3,600,000 ms
            // after dtstart.
            values.put("dtend", startMillis + (eventUri.endTs - eventUri.startTs) * 1000)
            values.put("eventTimezone", eventUri.timeZoneId())
            values.put("original_id", eventUri.originalId())
            values.put("originalInstanceTime", startMillis)
            // 2 is CalendarContract.Events.STATUS_CANCELED, so the row marks the instance of
            // original_id at originalInstanceTime as cancelled.
            values.put("eventStatus", 2)
            if (isAllDay == true) {
                values.put("originalAllDay", 1)
            } else {
                values.put("originalAllDay", 0)
            }
            // writer.u runs only after the insert succeeds. Any failure is logged, and the action
            // still returns Unit.
            try {
                calendarContext.contentResolver.insert(tokens, values)
                writer.u(eventUri)
            } catch (e: Exception) {
                ComparisonUtils.logException(calendarContext, e)
            }
        }
        return Unit
    }
}
