package pickers

// The text prompt, written as app.dialog.ResultDialog.
typealias PromptDialog = app.dialog.ResultDialog
