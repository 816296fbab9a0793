package app.model

// An entry of the radio list dialog, written once as app.dialog.PickerItem.
typealias RadioItem = app.dialog.PickerItem
