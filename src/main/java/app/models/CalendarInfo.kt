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
)
