package app.events

// The event row, written once in models.
typealias DetailedItem = models.DetailedItem
