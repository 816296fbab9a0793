package app.calendar.prompt

// The theme colour prompt, under the name DialogCancelListener uses.
typealias CalendarPromptDialog = PromptDialog
