// Stand-in for androidx.work.Worker as its work task reads it (app.io.TaskRunnable kind 15): the
// result future the real Worker keeps package-private (g; i = set, j = setException), handed on to
// WorkManager's SettableFuture.
package work

import androidx.work.ListenableWorker
import androidx.work.impl.utils.futures.SettableFuture

abstract class Worker {
    class ResultFuture {
        val future: SettableFuture<ListenableWorker.Result> = SettableFuture.create()

        fun i(result: ListenableWorker.Result) = future.set(result)

        fun j(error: Throwable) = future.setException(error)
    }

    @JvmField
    val g = ResultFuture()

    abstract fun doWork(): ListenableWorker.Result
}
