package app.alerts

// The app's alert dialogs, under the name the widget dialog's cancel uses.
typealias BaseDialog = androidx.appcompat.app.AlertDialog
