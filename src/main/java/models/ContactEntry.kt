package models

// The attendee model, written once in app.models.
typealias ContactEntry = app.models.ContactEntry
