package app.ui.callbacks

// The app's base screen under the name the export dialog's checks use.
typealias BaseCalendarActivity = app.ui2.AppScreen
