package app.work

import androidx.work.impl.ExecutionListener

/**
 * The running works by work-spec id and the listeners told when one has executed (WorkManager's
 * Processor, whose fields are private).
 */
class Scheduler {
    val lock = Any()
    val listeners = ArrayList<ExecutionListener>()
    private val jobs = HashMap<String, Job>()

    fun addJob(workSpecId: String, job: Job) {
        jobs[workSpecId] = job
    }

    fun findJob(workSpecId: String): Job? = jobs[workSpecId]

    fun removeJob(workSpecId: String): Job? = jobs.remove(workSpecId)

    companion object {
        val TAG: String = androidx.work.Logger.tagWithPrefix("Processor")
    }
}
