package app.dialog

// The radio list dialog, written once as RadioGroupDialog.
typealias ScanActivity = RadioGroupDialog
