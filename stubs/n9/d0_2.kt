// Stand-in for kotlinx.coroutines' JobSupport as the obfuscated code names it: c reads a job's
// parent handle (the field updater over parentHandle).
package n9

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater

open class d0_2 {
    @Volatile
    @JvmField
    var parentHandle: Any? = null

    companion object {
        @JvmField
        val c: AtomicReferenceFieldUpdater<d0_2, Any?> =
            AtomicReferenceFieldUpdater.newUpdater(d0_2::class.java, Any::class.java, "parentHandle")
    }
}
