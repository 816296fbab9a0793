package app.io

import app.state.TaskState
import java.util.ArrayDeque

/**
 * A serial work queue with one scheduled job (a synchronization context): enqueued tasks run one
 * at a time in order; TaskRunner kind 18 cancels the scheduled job and clears its token.
 */
class LoadRequest {
    @JvmField var job: ScheduledJob? = null
    @JvmField var token: Any? = null
    private val tasks = ArrayDeque<Runnable>()
    private var draining = false

    fun enqueue(task: Runnable) {
        synchronized(tasks) {
            tasks.add(task)
            if (draining) return
            draining = true
        }
        while (true) {
            val next = synchronized(tasks) { tasks.poll() ?: run { draining = false; null } } ?: return
            next.run()
        }
    }

    /** A job run later unless cancelled (a): b is its state. */
    class ScheduledJob(@JvmField val b: Any, private val work: Runnable) : Runnable {
        fun a() {
            (b as TaskState).cancelled = true
        }

        override fun run() {
            val state = b as TaskState
            if (state.cancelled || state.finished) return
            state.finished = true
            work.run()
        }
    }
}
