package entries

// The attendee model, written once in app.models.
typealias ContactEntry = app.models.ContactEntry
