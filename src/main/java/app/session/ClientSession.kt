package app.session

import java.util.ArrayDeque

/**
 * A client session whose scheduler runs the enqueued tasks one at a time, in order, on the thread
 * that drains it (SwitchExecutor kind 1 enqueues here).
 */
class ClientSession {
    val scheduler = Scheduler()

    class Scheduler {
        private val queue = ArrayDeque<Runnable>()
        private var draining = false

        fun enqueue(runnable: Runnable) {
            synchronized(queue) {
                queue.add(runnable)
                if (draining) return
                draining = true
            }
            while (true) {
                val next = synchronized(queue) {
                    queue.poll() ?: run { draining = false; null }
                } ?: return
                next.run()
            }
        }
    }
}
