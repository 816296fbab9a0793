package app.events

// The events list row, written once in app.models.
typealias Item = app.models.Item
