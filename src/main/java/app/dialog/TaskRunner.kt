package app.dialog

import java.util.ArrayDeque
import java.util.concurrent.Executor

/**
 * Runs queued tasks one after another on an executor: execute hands the next queued task to the
 * executor (SwitchLambda kind 22 is that step).
 */
class TaskRunner(private val executor: Executor) {
    private val queue = ArrayDeque<Runnable>()

    @Synchronized
    fun enqueue(task: Runnable) {
        queue.add(task)
    }

    companion object {
        @JvmStatic
        fun execute(runner: TaskRunner) {
            val next = synchronized(runner) { runner.queue.poll() } ?: return
            runner.executor.execute(next)
        }
    }
}
