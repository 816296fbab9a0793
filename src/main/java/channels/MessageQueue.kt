package channels

import java.util.concurrent.ConcurrentLinkedQueue

/**
 * An actor's message channel (kotlinx.coroutines' unlimited BufferedChannel as DataStore's
 * SimpleActor uses it): messages wait in order until received; once closed it takes no more, and
 * tryReceive gives ClosedResult when it is empty.
 */
class MessageQueue {
    private val queue = ConcurrentLinkedQueue<Any>()
    @Volatile private var closed = false
    @Volatile private var closeCause: Throwable? = null

    @Synchronized
    fun trySend(message: Any): Boolean {
        if (closed) return false
        queue.add(message)
        return true
    }

    /** Closes the queue; cancel also drops the messages still waiting. False if already closed. */
    @Synchronized
    fun close(cause: Throwable?, cancel: Boolean): Boolean {
        if (closed) return false
        closeCause = cause
        closed = true
        if (cancel) queue.clear()
        return true
    }

    /** The next message, ClosedResult when closed and empty, null when open and empty. */
    fun tryReceive(): Any? = queue.poll() ?: if (closed) ClosedResult(closeCause) else null
}
