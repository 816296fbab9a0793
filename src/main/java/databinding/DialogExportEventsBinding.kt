package databinding

// The export-events dialog's binding, written once in app.binding.
typealias DialogExportEventsBinding = app.binding.ExportSettingsBinding
