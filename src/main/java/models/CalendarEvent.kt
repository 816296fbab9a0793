package models

// The event model, written once as DetailedItem.
typealias CalendarEvent = DetailedItem
