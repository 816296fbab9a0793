package holders

// The open-app-details prompt, written as app.common.AppDetailsPrompt.
typealias FilterDialogHolder = app.common.AppDetailsPrompt
