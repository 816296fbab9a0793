/*
 * Runs submitted tasks one at a time on an underlying executor, keeping a queue plus the single
 * task currently handed off. The constructor used fixes mode. Mode then chooses the wrapper each
 * command is put in and the branch that scheduleNext takes. Every queue and active update that
 * execute makes happens under lock.
 */
package app.liveData

import app.ui.callbacks.DispatchRunnable
import app.tasks.TaskRunnable
import app.concurrent.WrappedRunnable
import androidx.work.impl.utils.taskexecutor.TaskExecutor
import java.util.ArrayDeque
import java.util.concurrent.Executor
import java.util.concurrent.ExecutorService

class SerialExecutor(val executor: Executor) : Executor {

    /**
     * 0 for a plain Executor, 1 for the TaskExecutor constructor and 2 for an ExecutorService. It
     * is set only during construction.
     */
    var mode: Int = 0
        private set

    constructor(executor: TaskExecutor) : this(executor as Executor) {
        mode = 1
    }

    constructor(executor: ExecutorService) : this(executor as Executor) {
        mode = 2
    }

    val lock = Any()
    val tasks = ArrayDeque<Runnable>()
    /**
     * Holds the task last passed to executor, or null when the queue was empty at the last
     * scheduleNext. A null here is what lets execute start new work at once.
     */
    var active: Runnable? = null

    /**
     * Example in mode 0: execute(a) queues a and, with active null, hands it to executor. A
     * following execute(b) only queues b, because active still holds a.
     */
    override fun execute(command: Runnable) {
        when (mode) {
            0 -> offerTask(command)
            1 -> enqueueTask(command)
            else -> {
                synchronized(lock) {
                    tasks.add(
                        WrappedRunnable(
                            this,
                            command
                        )
                    )
                    if (active == null) {
                        scheduleNext()
                    }
                }
            }
        }
    }
    private fun offerTask(command: Runnable){
        synchronized(lock) {
            tasks.offer(
                DispatchRunnable(
                    command,
                    22,
                    this
                )
            )
            if (active == null) {
                scheduleNext()
            }
        }
    }
    private fun enqueueTask(runnable: Runnable){
        synchronized(lock) {
            tasks.add(
                TaskRunnable(
                    this,
                    26,
                    runnable
                )
            )
            if (active == null) {
                scheduleNext()
            }
        }
    }

    /**
     * The task in active has already been polled, so it is not counted here.
     */
    fun hasTasks(): Boolean {
        synchronized(lock) {
            return !tasks.isEmpty()
        }
    }

    /**
     * Moves the queue head into active and runs it. On an empty queue poll returns null, so active
     * clears and nothing runs until the next execute.
     */
    fun scheduleNext() {
        when (mode) {
            0 -> {
                synchronized(lock) {
                    active = tasks.poll()
                    active?.let { executor.execute(it) }
                }
            }
            1 -> {
                runNextTask()
            }
            else -> {
                active = tasks.poll()
                active?.let { executor.execute(it) }
            }
        }
    }

    private fun runNextTask() {
        synchronized(lock) {
            active = tasks.poll()
            active?.let { executor.execute(it) }
        }
    }
}
