package helpers

// The day-code helpers, written once in app.ui.callbacks2.
typealias DayCodes = app.ui.callbacks2.TimeUtils
