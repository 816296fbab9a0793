package app.concurrent

import app.liveData.SerialExecutor

/**
 * A task of a [SerialExecutor] over an executor service: runs the task, then, under the
 * executor's lock, starts the next one, also when the task throws.
 */
class WrappedRunnable(val executor: SerialExecutor, val task: Runnable) : Runnable {
    override fun run() {
        try {
            task.run()
        } finally {
            synchronized(executor.lock) { executor.scheduleNext() }
        }
    }
}
