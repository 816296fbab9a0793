// Stand-in for Firebase Analytics' event task (d0_2): run on the measurement worker, it records
// the event in memory; nothing is sent.
package U4

import android.os.Bundle

class d0_2(
    @JvmField val logger: Any?,
    @JvmField val name: String?,
    @JvmField val origin: String?,
    @JvmField val params: Bundle?
) : Runnable {
    override fun run() {
        synchronized(logged) { logged.add(this) }
    }

    companion object {
        @JvmField val logged = ArrayList<d0_2>()
    }
}
