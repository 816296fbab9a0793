package models

// A tapped day of a month page, written once as MonthDay.
typealias DayEntry = MonthDay
