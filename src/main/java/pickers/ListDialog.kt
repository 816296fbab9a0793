package pickers

// The single-choice list with an OK button, written as app.dialog.PickerDialog.
typealias ListDialog = app.dialog.PickerDialog
