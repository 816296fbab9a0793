package app.tasks

import java.util.ArrayDeque

/** Tasks waiting for their turn; TaskRunner kind 16 drains them in the order they came. */
class PendingQueue {
    private val tasks = ArrayDeque<Runnable>()

    fun add(task: Runnable) {
        synchronized(tasks) { tasks.add(task) }
    }

    companion object {
        @JvmStatic
        fun drain(queue: PendingQueue) {
            while (true) {
                val next = synchronized(queue.tasks) { queue.tasks.poll() } ?: return
                next.run()
            }
        }
    }
}
