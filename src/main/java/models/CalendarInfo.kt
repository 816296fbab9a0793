package models

// The device calendar model, written once in app.models.
typealias CalendarInfo = app.models.CalendarInfo
