// Stand-in for OkHttp's HTTP/2 connection handler as gRPC's transport uses it
// (app.io.TaskRunnable kinds 10 and 12): its executor, lock, pending-stream limit and error sink.
package transport

import java.util.concurrent.Executor

open class ConnectionHandler(val executor: Executor, val scheduledTask: Runnable) {
    val lock = Any()
    var pendingLimit = 0
    val pending = ArrayDeque<Runnable>()
    val errors = ArrayList<Throwable>()

    fun processQueue() {
        while (pending.isNotEmpty() && pendingLimit > 0) {
            executor.execute(pending.removeFirst())
            pendingLimit--
        }
    }

    fun onError(error: Throwable) {
        errors.add(error)
    }
}
