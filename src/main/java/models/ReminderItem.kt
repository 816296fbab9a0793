package models

// The reminder model, written once in app.models.
typealias ReminderItem = app.models.ReminderItem
