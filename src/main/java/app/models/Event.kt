package app.models

// The events-list row that the list callbacks open, written once as EventItem.
typealias Event = EventItem
