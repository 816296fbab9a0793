package app.databinding

// The import dialog's binding (its ignore-event-types switch), written once in app.binding.
typealias EventTypeFilterBinding = app.binding.ImportEventsDialogBinding
