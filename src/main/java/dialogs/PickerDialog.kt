package dialogs

// The list picker, written once in app.dialog.
typealias PickerDialog = app.dialog.PickerDialog
