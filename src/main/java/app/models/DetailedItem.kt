package app.models

// The event row, written once in models.
typealias DetailedItem = models.DetailedItem
