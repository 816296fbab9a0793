// Stand-in for the Facebook SDK's crash shield as the app names it, per object: an object that threw
// once is marked and skipped afterwards.
package crashshield

import java.util.Collections
import java.util.IdentityHashMap

object CrashGuard {
    private val crashing = Collections.newSetFromMap(IdentityHashMap<Any, Boolean>())

    @JvmStatic
    fun isObjectCrashing(o: Any): Boolean = synchronized(crashing) { o in crashing }

    @JvmStatic
    fun handleThrowable(o: Any, error: Throwable) {
        synchronized(crashing) { crashing.add(o) }
    }
}
