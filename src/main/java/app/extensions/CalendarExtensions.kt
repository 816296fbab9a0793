package app.extensions

// The app's settings-and-data helper, written once in app.data.
typealias CalendarExtensions = app.data.AppDataStore
