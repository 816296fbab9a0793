package app.work

import androidx.work.impl.WorkerWrapper
import androidx.work.impl.ExecutionListener

/**
 * The running works by work-spec id and the listeners told when one has executed (WorkManager's
 * Processor, whose fields are private).
 */
class Scheduler {
    val lock = Any()
    val listeners = ArrayList<ExecutionListener>()
    private val jobs = HashMap<String, WorkerWrapper>()

    fun addJob(workSpecId: String, job: WorkerWrapper) {
        jobs[workSpecId] = job
    }

    fun findJob(workSpecId: String): WorkerWrapper? = jobs[workSpecId]

    fun removeJob(workSpecId: String): WorkerWrapper? = jobs.remove(workSpecId)

    companion object {
        val TAG: String = androidx.work.Logger.tagWithPrefix("Processor")
    }
}
