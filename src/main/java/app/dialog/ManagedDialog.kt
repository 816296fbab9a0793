package app.dialog

// The dialogs the app's save actions dismiss.
typealias ManagedDialog = androidx.appcompat.app.AlertDialog
