package app.ui.callbacks2

// The settings store the export and backup actions write to.
typealias BackupPrefs = app.data.AppDataStore
