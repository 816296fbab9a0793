package bindings

// The custom interval dialog's views, written as dialogs.PeriodViews.
typealias FieldBinding = dialogs.PeriodViews
