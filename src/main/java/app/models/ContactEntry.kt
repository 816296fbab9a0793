package app.models

/** An attendee of an event, kept in the event's attendees list. */
data class ContactEntry(
    var contactId: Int,
    var name: String,
    var email: String,
    var status: Int,
    var photoUri: String,
    var isMe: Boolean,
    var relationship: Int
)
