package app.calendar.events

// A day page of the day view, written once as DayFragment.
typealias EventsView = DayFragment
