package app.events

// The event type, written once in app.models.
typealias EventType = app.models.EventType
