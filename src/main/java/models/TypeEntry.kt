package models

// An event type with its colour, written once as app.models.EventType.
typealias TypeEntry = app.models.EventType
