// Stand-in for Firebase In-App Messaging's analytics events manager as the app names it: connector
// is the analytics connector it listens on, handle the registration it keeps.
package inappmessaging

import handlers.EventHandler

class AnalyticsEventsHub(val connector: AnalyticsConnector) {
    @JvmField var handle: Any? = null
}

/** Keeps one listener per origin. */
class AnalyticsConnector {
    private val listeners = HashMap<String, EventHandler>()

    /** Registers listener for origin; the returned handle is the origin, or null if one is already there. */
    fun registerListener(origin: String, listener: EventHandler): Any? {
        if (listeners.containsKey(origin)) return null
        listeners[origin] = listener
        return origin
    }
}
