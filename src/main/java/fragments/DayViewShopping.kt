package fragments

// The day view, written once as DayFragmentsHolder.
typealias DayViewShopping = app.calendar.events.DayFragmentsHolder
