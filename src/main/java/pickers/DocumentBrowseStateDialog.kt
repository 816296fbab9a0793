package pickers

// The radio list dialog, written once as app.dialog.RadioGroupDialog.
typealias DocumentBrowseStateDialog = app.dialog.RadioGroupDialog
