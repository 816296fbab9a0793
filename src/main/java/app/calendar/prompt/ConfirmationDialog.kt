package app.calendar.prompt

// The two-step exit dialog, written as RatingDialog.
typealias ConfirmationDialog = RatingDialog
