// Stand-in for WorkManager's JobListenableFuture under its obfuscated name: b is the future it
// completes (j sets an error).
package o1

import androidx.concurrent.futures.ResolvableFuture

class l {
    class Settable {
        private val future = ResolvableFuture.create<Any?>()
        val isDone: Boolean get() = future.isDone
        fun cancel(mayInterrupt: Boolean) = future.cancel(mayInterrupt)
        fun j(error: Throwable) = future.setException(error)
    }

    @JvmField
    val b = Settable()
}
