package app.events

// The colour picker dialog's views, written once as app.events.DialogBinding.
typealias ColorPickerBinding = DialogBinding
