// Stand-in for a library's reference-cleanup and heartbeat holder as the obfuscated code names it:
// f the reference queue (or pending value), d the marked pending heartbeat, g its sender, c its
// time; m(ref) drops a collected reference.
package E8

import java.lang.ref.Reference
import java.lang.ref.ReferenceQueue

class l {
    @JvmField var f: Any? = ReferenceQueue<Any?>()
    @JvmField var d: Any? = null
    @JvmField var g: Any? = null
    @JvmField var c: Any? = null
    @JvmField val collected = ArrayList<Reference<*>>()

    fun m(ref: Reference<*>) {
        collected.add(ref)
    }
}
