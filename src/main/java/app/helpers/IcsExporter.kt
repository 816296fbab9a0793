package app.helpers

// The .ics writer, written once in app.ui.callbacks2.
typealias IcsExporter = app.ui.callbacks2.BackupWriter
