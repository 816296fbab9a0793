package models

// The events list event row, written once in app.models.
typealias ListEventItem = app.models.EventItem
