package items

// An entry of the radio list dialog, written once as app.dialog.PickerItem.
typealias DisplayOption = app.dialog.PickerItem
