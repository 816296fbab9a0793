// Stand-in for Firebase Remote Config's realtime handler as the obfuscated code names it: a()
// whether updates are wanted, o its metadata (b() the backoff end time), i the config fetch source,
// f the executor its continuations run on, h() retries later.
package W6

import java.util.Date
import java.util.concurrent.Executor
import java.util.concurrent.Executors

class n_2(@JvmField val i: Any?) {
    class BackoffMetadata(@JvmField val b: Date)

    class Metadata {
        private var backoffEnd = Date(0)
        fun b(): BackoffMetadata = BackoffMetadata(backoffEnd)
        fun set(end: Date) {
            backoffEnd = end
        }
    }

    @JvmField val o = Metadata()
    @JvmField val f: Executor = Executors.newSingleThreadExecutor()
    @JvmField var retries = 0

    /** Whether a realtime connection is wanted: no server here, so none is. */
    fun a(): Boolean = false

    /** Schedules a retry. */
    fun h() {
        retries++
    }
}
