package fragments

// The month view, written once as MonthFragment.
typealias MonthViewShopping = app.calendar.events.MonthFragment
