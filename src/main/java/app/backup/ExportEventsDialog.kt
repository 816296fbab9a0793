package app.backup

// The export-events dialog is one role of the multi-role holder (its binding, path and selected calendars).
typealias ExportEventsDialog = app.core.MultiModeHolder
