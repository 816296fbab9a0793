package app.tasks

import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource

/**
 * Completes [source] with the outcome of the task it continues (kind 4, Crashlytics' callTask):
 * its result, its exception, or a cancellation.
 */
class TaskResultForwarder(val source: TaskCompletionSource<*>, val kind: Int) : Continuation<Any?, Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun then(task: Task<Any?>): Any? {
        val target = source as TaskCompletionSource<Any?>
        when {
            task.isSuccessful -> target.setResult(task.result)
            task.exception != null -> target.setException(task.exception!!)
            else -> target.trySetException(java.util.concurrent.CancellationException("Task was cancelled"))
        }
        return null
    }
}
