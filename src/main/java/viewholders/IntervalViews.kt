package viewholders

// A number over its unit choices, written as dialogs.PeriodViews.
typealias IntervalViews = dialogs.PeriodViews
