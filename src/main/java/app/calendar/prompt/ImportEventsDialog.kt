package app.calendar.prompt

// The import dialog is SignalCollector's second form (activity, path, callback).
typealias ImportEventsDialog = SignalCollector
