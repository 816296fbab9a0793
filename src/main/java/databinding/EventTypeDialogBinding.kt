package databinding

// The event type dialog's binding, written once in app.binding.
typealias EventTypeDialogBinding = app.binding.EventTypeDialogBinding
