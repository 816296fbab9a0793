package importing

// The .ics import dialog, written once as SignalCollector's second form.
typealias ImportDialog = app.calendar.prompt.SignalCollector
