package app.io

// The app's settings-and-data helper, written once in app.data.
typealias AppDataStore = app.data.AppDataStore
