package app.ui

// The export-settings file dialog, written once in app.ui1.
typealias UiHolder = app.ui1.UiHolder
