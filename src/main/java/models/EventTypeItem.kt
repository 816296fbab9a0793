package models

// An entry of the new-item chooser: a picker item.
typealias EventTypeItem = app.dialog.PickerItem
