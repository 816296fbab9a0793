package app.eventfilter

// The event types multi-select, under the name the export dialog uses.
typealias SelectEventTypesDialog = dialogs.EventsSelector
