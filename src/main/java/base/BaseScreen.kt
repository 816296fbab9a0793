package base

// The app's base activity, under the name the birthday reminders dialog uses.
typealias BaseScreen = app.ui.callbacks.DelayedRefreshBase
