package app.events

/** The event_types table's DAO; MultiPurposeHolder kind 0 implements it. */
interface EventTypesDao {
    fun getEventType(id: Long): EventType?

    fun getAllEventTypes(): ArrayList<EventType>

    fun insertEventType(eventType: EventType): Long

    fun deleteEventTypes(eventTypes: List<EventType>)

    /** Deletes the types linked to these CalDAV calendars. */
    fun deleteEventTypes(ids: ArrayList<Int>)
}
