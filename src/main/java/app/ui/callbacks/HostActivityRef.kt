package app.ui.callbacks

// The screen a dialog or callback of this package works on.
typealias HostActivityRef = android.app.Activity
