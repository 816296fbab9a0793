// Stand-in for a library's handler of events delivered as a string (as the app names it).
package events

interface EventsHandler {
    fun handleEvents(events: String?)
}
