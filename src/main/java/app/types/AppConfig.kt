package app.types

// The settings store, under the name its dialog helpers and event-type pickers use.
typealias AppConfig = app.data.AppDataStore
