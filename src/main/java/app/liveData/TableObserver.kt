/*
 * Passes table invalidations from Room on to the query LiveData by running its
 * invalidationRunnable on the main thread.
 */
package app.liveData

import androidx.room.InvalidationTracker
import androidx.arch.core.executor.ArchTaskExecutor

class TableObserver(
    tables: Array<String>,
    val liveData: QueryLiveData,
) : InvalidationTracker.Observer(tables) {
    /**
     * The changed table names are ignored. The runnable runs inline when already on the main
     * thread and is posted there otherwise.
     */
    override fun onInvalidated(tables: Set<String>) {
        val taskExecutor = ArchTaskExecutor.getInstance()
        val runnable = liveData.invalidationRunnable
        if (taskExecutor.isMainThread) {
            runnable.run()
        } else {
            taskExecutor.postToMainThread(runnable)
        }
    }
}
