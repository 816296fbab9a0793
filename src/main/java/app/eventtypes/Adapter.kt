package app.eventtypes

// The events list adapter, written once in app.adapters.
typealias Adapter = app.adapters.EventListAdapter
