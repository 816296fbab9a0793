package app.events

/** The screen an event types adapter reports to (ManageEventTypesActivity). */
interface Listener
