package app.core

// The event-type row's view binding, as the event types adapter names it.
typealias Provider = app.backup.EventTypeItemBinding
