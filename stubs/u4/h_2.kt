package u4

import android.content.Context
import o4.i_2

/**
 * Stand-in for datatransport's Uploader (obfuscated u4.h): [a] the context, [c] the event store,
 * [d] the work scheduler, [f] the guard. Nothing is sent: an upload hands the attempt to the
 * scheduler again.
 */
open class h_2(
    @JvmField val a: Context,
    @JvmField val c: EventStore,
    @JvmField val d: WorkScheduler,
    @JvmField val f: v4.i_2
) {
    /** Uploads the events stored for the context; attempt counts the tries. */
    open fun a(transportContext: i_2, attempt: Int) {
        c.pending.remove(transportContext)
    }

    /** The events kept per transport context (datatransport's EventStore). */
    open class EventStore {
        val pending = HashMap<i_2, Int>()

        /** Drops what is past its keep time; here there is none. */
        open fun cleanUp(): Int = 0
    }

    /** Schedules another attempt (datatransport's WorkScheduler.schedule). */
    open class WorkScheduler {
        val scheduled = HashMap<i_2, Int>()

        open fun a(transportContext: i_2, attempt: Int, force: Boolean) {
            scheduled[transportContext] = attempt
        }
    }
}
