package events

// The events page fragment, written as app.calendar.events.Callback.
typealias Callback = app.calendar.events.Callback
