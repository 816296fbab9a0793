// Stand-in for Firebase's Deferred component provider (the native crash component's): handlers
// registered wait for the component, which no native library provides here, so they are only kept.
package inject

class DeferredProvider {
    val handlers = ArrayList<Any>()

    fun register(handler: Any) {
        synchronized(handlers) { handlers.add(handler) }
    }
}
