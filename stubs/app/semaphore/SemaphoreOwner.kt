// Stand-in for the kotlinx.coroutines internal that owns a semaphore waiter's state: updater stores
// a value in state, resume hands a value on to the suspended caller.
package app.semaphore

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater

open class SemaphoreOwner(private val onResume: (Any?) -> Unit) {
    @Volatile
    @JvmField
    var state: Any? = null

    fun resume(value: Any?) = onResume(value)

    companion object {
        val updater: AtomicReferenceFieldUpdater<SemaphoreOwner, Any?> =
            AtomicReferenceFieldUpdater.newUpdater(SemaphoreOwner::class.java, Any::class.java, "state")
    }
}
