package app.calendar.events

// A cell of the month grid, written once in models.
typealias DayMonthly = models.MonthDay
