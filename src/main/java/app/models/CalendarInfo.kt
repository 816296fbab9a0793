package app.models

/** A calendar of the device's calendar provider, as offered for CalDAV sync. */
data class CalendarInfo(
    var id: Int,
    var displayName: String,
    var accountName: String,
    var accountType: String,
    var ownerEmail: String,
    var color: Int,
    var accessLevel: Int
) {
    /** The local event type this calendar's events are filed under (0 while none). */
    var eventTypeId: Long = 0L
}
