package app.widget

import android.content.Context
import app.data.AppDataStore
import android.app.Activity
import app.events.EventType
import app.events.EventTypesDao
import app.events.EventsDao
import app.types.Dispatcher
import models.DetailedItem
import org.joda.time.DateTime
import org.joda.time.DateTimeConstants
import org.joda.time.DateTimeZone

/** The events helper: reads events and their repeated occurrences over a time window, saves and deletes them. */
class EventQuery(val context: Context) {
    /** The message channel when the helper runs as an actor (BillingCallbackLambda 8 closes and drains it). */
    val messageQueue = channels.MessageQueue()

    /** A repeating task marked done is opened again, so that its next occurrence starts open. */
    fun refreshEvent(event: DetailedItem) {
        if (event.needsRefresh()) {
            event.flags = event.flags and DetailedItem.FLAG_TASK_COMPLETED.inv()
            eventsDao.insertOrUpdate(event)
        }
    }

    val prefs: AppDataStore
        get() = AppDataStore.getConfig(context)

    val eventsDao: EventsDao
        get() = AppDataStore.eventsDao(context)

    /**
     * Hands callback, off the main thread, the events and occurrences that overlap fromTS..toTS
     * (seconds), sorted by start. An eventId above 0 keeps that event only; the type filter keeps
     * the displayed event types; searchQuery matches title, location or description. An event of
     * colour 0 is handed on in its type's colour (the stored row keeps 0).
     */
    fun getEvents(
        fromTS: Long,
        toTS: Long,
        eventId: Long = -1L,
        applyTypeFilter: Boolean = true,
        searchQuery: String = "",
        callback: (ArrayList<DetailedItem>) -> Any?
    ) {
        Dispatcher.execute {
            val events = ArrayList<DetailedItem>()
            if (eventId > 0) {
                eventsDao.getEvent(eventId)?.takeIf { !it.isRecurring && it.startTs <= toTS && it.endTs >= fromTS }?.let { events.add(it) }
            } else {
                events.addAll(eventsDao.getEventsInRange(fromTS, toTS))
            }
            events.addAll(getRepeatableEvents(fromTS, toTS, eventId))
            val shownTypes = prefs.displayEventTypes
            val result = events.filter { event ->
                (!applyTypeFilter || shownTypes.isEmpty() || shownTypes.contains(event.eventType.toString())) &&
                    (searchQuery.isEmpty() || listOf(event.title, event.location, event.description).any { it.contains(searchQuery, true) })
            }.sortedWith(compareBy({ it.startTs }, { it.id }))
            val typeColors = getEventTypes().associate { it.id to it.color }
            result.forEach { if (it.color == 0) it.color = typeColors[it.eventType] ?: 0 }
            callback(ArrayList(result))
        }
    }

    /** The occurrences of repeating events in fromTS..toTS, leaving out removed ones and those past the repeat limit. */
    fun getRepeatableEvents(fromTS: Long, toTS: Long, eventId: Long = -1L): List<DetailedItem> {
        val occurrences = ArrayList<DetailedItem>()
        for (event in eventsDao.getRepeatableEventsFrom(toTS)) {
            if (eventId > 0 && event.id != eventId) continue
            val duration = event.endTs - event.startTs
            var count = 0L
            var start = event.startTs
            while (start <= toTS) {
                if (event.repeatLimit > 0 && start > event.repeatLimit) break
                if (event.repeatLimit < 0 && count >= -event.repeatLimit) break
                if (start + duration >= fromTS && !event.repetitionExceptions.contains(dayCode(start))) {
                    occurrences.add(event.copy(startTs = start, endTs = start + duration))
                }
                count++
                start = nextStart(event, count)
            }
        }
        return occurrences
    }

    /** The events and tasks of the given types to write to a backup or export file. */
    fun getEventsToExport(eventTypeIds: List<Long>, exportEvents: Boolean, exportTasks: Boolean, exportPastEntries: Boolean): ArrayList<DetailedItem> {
        val now = System.currentTimeMillis() / 1000
        return ArrayList(eventsDao.getEventsOfTypes(eventTypeIds).filter {
            (if (it.type == 1) exportTasks else exportEvents) && (exportPastEntries || it.endTs >= now || it.isRecurring)
        })
    }

    val eventTypesDao: EventTypesDao
        get() = AppDataStore.eventTypesDao(context)

    fun getEventTypes(): ArrayList<EventType> = eventTypesDao.getAllEventTypes()

    /** Hands callback the event types on activity's UI thread (every caller passes showWritableOnly false). */
    fun getEventTypes(showWritableOnly: Boolean, activity: Activity, callback: (ArrayList<EventType>) -> Any?) {
        Dispatcher.execute {
            val types = getEventTypes()
            activity.runOnUiThread { callback(types) }
        }
    }

    fun getEventTypeWithId(id: Long): EventType? = eventTypesDao.getEventType(id)

    /** The id of the type with this title (case ignored), -1 when there is none. */
    fun getEventTypeIdWithTitle(title: String): Long =
        getEventTypes().firstOrNull { it.title.equals(title, true) }?.id ?: -1L

    /** The id of the type of this class (EventType.type, 0 for none), -1 when there is none. */
    fun getEventTypeIdWithClass(classId: Int): Long = getEventTypes().firstOrNull { it.type == classId }?.id ?: -1L

    /** Writes the type and returns its id, -1 when the write failed. */
    fun insertOrUpdateEventType(eventType: EventType): Long = eventTypesDao.insertEventType(eventType)

    /** Adds a type of the given class; color is a colour resource when colorIsResource. */
    fun createEventType(title: String, colorIsResource: Boolean, color: Int, classId: Int): Long {
        val argb = if (colorIsResource) context.getColor(color) else color
        return insertOrUpdateEventType(EventType(null, title, argb, 0, "", "", classId))
    }

    /** Deletes the types and, when deleteEvents, their events; otherwise their events move to the type with id 1. */
    fun deleteEventTypes(eventTypes: ArrayList<EventType>, deleteEvents: Boolean) {
        val ids = eventTypes.mapNotNull { it.id }
        val events = eventsDao.getEventsOfTypes(ids)
        if (deleteEvents) {
            eventsDao.deleteEvents(events.mapNotNull { it.id })
        } else {
            events.forEach { eventsDao.updateEventType(it.id!!, REGULAR_EVENT_TYPE_ID) }
        }
        eventTypesDao.deleteEventTypes(eventTypes)
    }

    /** Deletes the types linked to these CalDAV calendars. */
    fun removeEventTypes(calendarIds: ArrayList<Int>) = eventTypesDao.deleteEventTypes(calendarIds)

    /** Moves the event to startTime..endTime (seconds); saveScheduledEvent writes it. */
    fun scheduleEvent(event: DetailedItem, startTime: Long, endTime: Long) {
        event.startTs = startTime
        event.endTs = endTime
    }

    /** Removes this and the following occurrences: the series now ends before timestamp. */
    fun markEvent(eventId: Long, timestamp: Long) {
        eventsDao.updateRepeatLimit(eventId, timestamp - 1)
    }

    /** Deletes the events. */
    fun markEvents(ids: ArrayList<Long>, deleteFromCalDAV: Boolean) {
        eventsDao.deleteEvents(ids)
    }

    private fun nextStart(event: DetailedItem, count: Long): Long {
        val interval = event.repeatInterval
        val first = DateTime(event.startTs * 1000, DateTimeZone.getDefault())
        val next = when {
            interval % YEAR == 0 -> first.plusYears((interval / YEAR * count).toInt())
            interval % MONTH == 0 -> first.plusMonths((interval / MONTH * count).toInt())
            interval % DateTimeConstants.SECONDS_PER_DAY == 0 -> first.plusDays((interval / DateTimeConstants.SECONDS_PER_DAY * count).toInt())
            else -> first.plusSeconds((interval * count).toInt())
        }
        return next.millis / 1000
    }

    companion object {
        const val REGULAR_EVENT_TYPE_ID = 1L
        private const val MONTH = 2592000
        private const val YEAR = 31536000

        /** The YYYYMMdd key in the default zone under which a removed occurrence is kept. */
        @JvmStatic
        fun dayCode(ts: Long): String =
            DateTime(ts * 1000, DateTimeZone.getDefault()).toString("YYYYMMdd").ifEmpty { "0" }

        /**
         * Called as the compiled call with default arguments: mask bit 4 leaves eventId to its
         * default and bit 16 the search.
         */
        @JvmStatic
        fun getEvents(
            helper: EventQuery,
            fromTS: Long,
            toTS: Long,
            eventId: Long,
            searchQuery: String?,
            callback: (ArrayList<DetailedItem>) -> Any?,
            mask: Int = 0
        ) {
            val id = if (mask and 4 != 0) -1L else eventId
            val search = if (mask and 16 != 0) "" else searchQuery ?: ""
            helper.getEvents(fromTS, toTS, id, true, search, callback)
        }

        /** Writes the event, sets its id and hands the id to callback. */
        @JvmStatic
        fun saveEvent(
            host: EventQuery,
            event: DetailedItem,
            updateAtCalDAV: Boolean,
            showToasts: Boolean,
            callback: (Any?) -> Any?,
            mask: Int
        ) {
            event.lastUpdated = System.currentTimeMillis()
            val id = host.eventsDao.insertOrUpdate(event)
            event.id = id
            callback(id)
        }

        /** Writes the rescheduled event, then calls callback. */
        @JvmStatic
        fun saveScheduledEvent(
            host: EventQuery,
            event: DetailedItem,
            updateAtCalDAV: Boolean,
            durationChanged: Boolean,
            callback: () -> Any?,
            mask: Int
        ) = saveRecurringEvent(event, callback, host, updateAtCalDAV)

        @JvmStatic
        fun saveRecurringEvent(event: DetailedItem, callback: () -> Any?, host: EventQuery, updateAtCalDAV: Boolean) {
            event.lastUpdated = System.currentTimeMillis()
            event.id = host.eventsDao.insertOrUpdate(event)
            callback()
        }
    }
}
