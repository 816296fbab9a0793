package app.dialog

// The colour picker, written once as ColorPickerDialog, under the name the customization screen uses.
typealias ColorDialog = ColorPickerDialog
