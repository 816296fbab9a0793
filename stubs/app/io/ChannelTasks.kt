// Stand-ins for gRPC's managed-channel internals and its small tasks (app.io.TaskRunnable kinds
// 0-11): the channel's idle mode, timers, picker and logger, the subchannel shutdown task, call
// tasks, a reporter and a counter that logs its increases. Nothing is sent anywhere.
package app.io

import java.io.Flushable
import java.util.concurrent.atomic.AtomicLong
import java.util.logging.Logger
import rpc.ConnectivityState
import rpc.Status

/** The subchannel task; kind 18 shuts the subchannel's transports down with the status. */
class AdCallbackAdapter(val subchannel: Any?, val kind: Int, val status: Any?) : Runnable {
    override fun run() {
        val sub = subchannel as InternalSubchannel
        if (kind == 18) {
            sub.activeTransport?.shutdown(status as Status)
            sub.reconnectTransport?.shutdown(status as Status)
        }
    }
}

class ChannelImpl {
    class PickerHolder {
        var current: Any? = null
        fun setPicker(picker: Any?) {
            current = picker
        }
    }

    class ChannelLogger {
        val lines = ArrayList<String>()
        fun log(level: Int, message: String) {
            lines.add("$level $message")
        }
    }

    class StateManager {
        var current = ConnectivityState.IDLE
        fun setState(state: ConnectivityState) {
            current = state
        }
    }

    /**
     * Only a flag: nothing is scheduled or run when it starts.
     */
    class Timer {
        var running = false
        fun start() {
            running = true
        }

        fun cancel() {
            running = false
        }
    }

    var lbPolicy: Any? = null
    val pickerHolder = PickerHolder()
    val channelLogger = ChannelLogger()
    val stateManager = StateManager()
    val lookupKey: Any = Any()
    val idleTriggers = HashMap<Any, Any>()
    val idleTimer = Timer()
    val restartTimer = Timer()
    var shutdownRequested = false
    var idle = false

    fun cancelIdleTimer(permanent: Boolean) {
        idleTimer.cancel()
        if (permanent) restartTimer.cancel()
    }

    /**
     * Only sets idle and drops lbPolicy; gRPC's enterIdleMode also shuts down the name resolver
     * and load balancer and moves the channel to IDLE.
     */
    fun enterIdleMode() {
        idle = true
        lbPolicy = null
    }

    companion object {
        @JvmField
        val SHUTDOWN_STATUS = Status.UNAVAILABLE.withDescription("Channel shutdown invoked")
    }
}

class IdleTimerTask(val channel: ChannelImpl)

class ChannelHolder(val channel: ChannelImpl)

class TransportTask(val subchannel: InternalSubchannel)

class FlushTask(val target: Flushable)

class CallTask(val delegate: Call) {
    interface Call {
        fun start(request: Any?)
        fun cancel()
    }

    var cancelled = false

    fun start(request: Any?) = delegate.start(request)
}

class CallStartTask(val holder: Holder, val request: Any?) {
    class Holder(val call: Any)
}

fun interface Reporter {
    fun report()
}

class Counter(val name: String) {
    val count = AtomicLong()

    companion object {
        @JvmField
        val logger: Logger = Logger.getLogger(Counter::class.java.name)
    }
}
