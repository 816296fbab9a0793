// Stand-in for Firebase In-App Messaging's analytics listener as the app names it (kind 8): target
// is the emitter it feeds.
package handlers

class EventHandler(val kind: Int) {
    @JvmField var target: Any? = null
}
