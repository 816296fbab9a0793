package models

// The folder picker entry, written once in app.files.
typealias FileEntry = app.files.FileEntry
