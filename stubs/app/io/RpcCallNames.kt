// Stand-ins for gRPC's client call internals: the call (executor, method, deadline, stream), its
// stream listener and the runnables that hand each stream event to the call's observer on the
// call's executor.
package app.io

import app.rpc.CallType
import app.rpc.RpcMetadata
import app.rpc.RpcStatus
import java.util.concurrent.Executor

interface MessageProducer

class RpcProgress

interface CallListener {
    fun start(responseListener: MessageProducer?)

    fun startCall(request: RpcMetadata?)

    fun halfClose()

    fun closeAndNotify(status: RpcStatus, trailers: RpcProgress, callerContext: RpcMetadata)
}

/** Receives the stream events of a call. */
interface CallObserver {
    fun onMessage(message: Any?)

    fun onReady()

    fun onClose(status: RpcStatus, metadata: RpcMetadata)
}

/** Builds the text of a timeout report. */
class InsightBuilder(capacity: Int) {
    val text = StringBuilder(capacity)

    override fun toString(): String = text.toString()
}

class RpcCall(val callExecutor: Executor, val method: Method, val callOptions: Options, val stream: Stream, val observer: CallObserver) {
    class Method(val type: CallType)

    class Deadline(val nanoTime: Long) {
        fun isExpired(): Boolean = System.nanoTime() >= nanoTime
    }

    class Options(val deadline: Deadline?)

    class Stream(val remoteAddress: String) {
        fun appendTimeoutInsight(insight: InsightBuilder) {
            insight.text.append("[remote_addr=").append(remoteAddress).append(']')
        }
    }
}

class ListenerRunnable(val listener: Any, val message: Any?) : Runnable {
    override fun run() = callOf(listener).observer.onMessage(message)
}

class ReadyRunnable(val listener: Any) : Runnable {
    override fun run() = callOf(listener).observer.onReady()
}

class CloseRunnable(val listener: Any, val status: RpcStatus, val metadata: RpcMetadata) : Runnable {
    override fun run() = callOf(listener).observer.onClose(status, metadata)
}

/** The call a StorageActionHandler listens to is kept in its state. */
private fun callOf(listener: Any): RpcCall = (listener as app.reminder.StorageActionHandler).state as RpcCall
