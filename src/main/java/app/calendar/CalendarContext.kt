package app.calendar

// The app's settings-and-data helper, written once in app.data.
typealias CalendarContext = app.data.AppDataStore
