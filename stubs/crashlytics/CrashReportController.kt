// Stand-in for Firebase Crashlytics' core as the app names it (there is no crash server here): the
// controller keeps the log lines and the crashes it is given, in order, on one background thread.
package crashlytics

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import java.util.concurrent.Callable
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import settings.CrashSettingsSource

class CrashReportController {
    val backgroundWorker = CrashWorker()
    /** Log lines as (milliseconds since start, text). */
    val logs = ArrayList<Pair<Long, String>>()
    /** Crashes as (time, error, thread name). */
    val crashes = ArrayList<Triple<Long, Throwable, String>>()
}

/** Crashlytics' core: when it started and its controller. */
class CrashCore(val controller: CrashReportController) {
    val startTime: Long = System.currentTimeMillis()
}

/** Receives analytics events as breadcrumbs for the core. */
class BreadcrumbReceiver(val core: CrashCore)

/** Runs the controller's work in order on one thread. */
class CrashWorker {
    private val executor = Executors.newSingleThreadExecutor()

    fun submit(task: Runnable): Task<Void?> = Tasks.call(executor) { task.run(); null }

    fun submitTask(task: Callable<Task<*>>): Task<*> = Tasks.call(executor) { Tasks.await(task.call()) }
}

class LogEntryTask(private val controller: CrashReportController, private val time: Long, private val text: String) : Runnable {
    override fun run() {
        synchronized(controller.logs) { controller.logs.add(time to text) }
    }
}

class UncaughtExceptionTask(
    private val controller: CrashReportController,
    private val time: Long,
    private val error: Throwable,
    private val thread: Thread,
    private val settings: CrashSettingsSource
) : Callable<Task<*>> {
    override fun call(): Task<*> {
        synchronized(controller.crashes) { controller.crashes.add(Triple(time, error, thread.name)) }
        return Tasks.forResult(null)
    }
}

object TaskAwaiter {
    /** Waits for the task, at most four seconds (TimeoutException after that). */
    @JvmStatic
    fun await(task: Task<*>): Any? = Tasks.await(task, 4, TimeUnit.SECONDS)
}
