package app.work

import androidx.work.ListenableWorker
import androidx.work.impl.utils.futures.SettableFuture

/**
 * WorkManager's ConstraintTrackingWorker completion state, which the library keeps private, under
 * the names the app's code reads (DispatchRunnable kind 4): h the lock, i whether the constraints
 * went unmet, future the worker's result.
 */
class ConstraintTrackingWorker {
    @JvmField
    val h = Any()

    @Volatile
    @JvmField
    var i = false

    @JvmField
    val future: SettableFuture<ListenableWorker.Result> = SettableFuture.create()
}
