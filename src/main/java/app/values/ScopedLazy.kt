package app.values

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive

/**
 * A value computed once and kept while its scope is active; once the scope is cancelled it
 * is no longer handed out.
 */
class ScopedLazy(val scope: CoroutineScope) {
    private var value: Any? = null
    private var computed = false

    @Synchronized
    fun get(compute: () -> Any?): Any? {
        check(scope.isActive) { "The scope of this value is no longer active." }
        if (!computed) {
            value = compute()
            computed = true
        }
        return value
    }
}
