package app.tasks

import app.liveData.SerialExecutor

/**
 * A task of a [SerialExecutor] (kind 26, WorkManager's serial executor task): runs the task, then
 * lets the executor start the next one, also when the task throws.
 */
class TaskRunnable(val executor: SerialExecutor, val kind: Int, val task: Runnable) : Runnable {
    override fun run() {
        try {
            task.run()
        } finally {
            executor.scheduleNext()
        }
    }
}
