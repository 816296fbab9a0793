package extensions

// The app's settings-and-data helper, written once in app.data.
typealias ContextExtensions = app.data.AppDataStore
