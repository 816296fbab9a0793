package app.items

// An entry of the radio list dialog, written once as app.dialog.PickerItem.
typealias RadioItem = app.dialog.PickerItem
