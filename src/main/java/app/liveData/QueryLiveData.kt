/*
 * Keeps a LiveData tied to a database query and its tables. While it is active it sits in the
 * tracker's liveDataSet, and each activation sends the refresh runnable to a Room executor. The
 * TableObserver and both QueryRunnable instances are built from this object and share its atomic
 * flags.
 */
package app.liveData

import androidx.room.RoomDatabase
import androidx.lifecycle.LiveData
import app.tracking.InvalidationTracker
import java.util.concurrent.Callable
import java.util.concurrent.atomic.AtomicBoolean

class QueryLiveData(
    val database: RoomDatabase,
    val tracker: InvalidationTracker,
    val callable: Callable<*>,
    tables: Array<String>,
) : LiveData<Any?>() {
    /**
     * Because this is fixed at false, onActive always chooses the query executor over the
     * transaction executor.
     */
    val inTransaction: Boolean = false
    val observer = TableObserver(tables, this)
    /**
     * The invalid flag starts true, while computing and registered start false. Being atomic, all
     * three can be read and set from the executor thread and the main thread.
     */
    val invalid = AtomicBoolean(true)
    val computing = AtomicBoolean(false)
    val registered = AtomicBoolean(false)
    val refreshRunnable = QueryRunnable(this, 0)
    val invalidationRunnable = QueryRunnable(this, 1)

    override fun onActive() {
        tracker.liveDataSet.add(this)
        (if (inTransaction) database.internalTransactionExecutor else database.internalQueryExecutor).execute(refreshRunnable)
    }

    /**
     * Makes the protected LiveData.postValue public, so code outside the class can hand results
     * over from a background thread.
     */
    public override fun postValue(value: Any?) = super.postValue(value)

    override fun onInactive() {
        tracker.liveDataSet.remove(this)
    }

}
