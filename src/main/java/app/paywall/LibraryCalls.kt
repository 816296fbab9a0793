package app.paywall

import androidx.work.CoroutineWorker
import app.futures.Cancellation
import com.google.android.material.carousel.CarouselLayoutManager
import kotlinx.coroutines.Job
import java.util.concurrent.CancellationException
import java.util.concurrent.Future

/*
 * Library members that TaskRunner reaches under obfuscated names and that the real classes keep
 * private: CarouselLayoutManager's keyline refresh (j0), and CoroutineWorker's result future (h)
 * and job (g), read as the worker's own cancellation listener reads them.
 */

internal fun CarouselLayoutManager.j0() = requestLayout()

internal val CoroutineWorker.h: FutureValue
    get() = FutureValue(privateField(this, "future") as Future<*>)

internal val CoroutineWorker.g: WorkerJob
    get() = WorkerJob(privateField(this, "job") as Job)

internal class FutureValue(private val future: Future<*>) {
    /** Cancellation when the future was cancelled, else null. */
    val b: Any? get() = if (future.isCancelled) Cancellation(false, null) else null
}

internal class WorkerJob(private val job: Job) {
    fun b(cause: Throwable?) = job.cancel(cause as? CancellationException)
}

private fun privateField(worker: CoroutineWorker, name: String): Any? =
    CoroutineWorker::class.java.getDeclaredField(name).apply { isAccessible = true }.get(worker)
