package app.models

/** One row of the event_types table. Events name their type by id (events.event_type). */
data class EventType(
    var id: Long?,
    var title: String,
    var color: Int,
    var caldavCalendarId: Int = 0,
    var caldavDisplayName: String = "",
    var caldavEmail: String = "",
    var type: Int = 0
) {
    /** The title, with the calendar's name and account for a synced calendar's type. */
    fun getDisplayTitle(): String = if (caldavCalendarId == 0) title else "$caldavDisplayName ($caldavEmail)"
}
