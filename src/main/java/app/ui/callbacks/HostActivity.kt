package app.ui.callbacks

// The app's base activity, written once as app.ui2.AppScreen.
typealias HostActivity = app.ui2.AppScreen
