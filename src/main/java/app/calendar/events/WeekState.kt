package app.calendar.events

/** The outcome of an .ics import, by ordinal: failed, done, partly done, nothing new. */
enum class WeekState { IMPORT_FAIL, IMPORT_OK, IMPORT_PARTIAL, IMPORT_NOTHING_NEW }
