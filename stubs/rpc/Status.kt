// Stand-in for gRPC's Status and ConnectivityState, as the channel tasks of app.io.TaskRunnable
// (kinds 0-5) use them.
package rpc

class Status(val code: String, val description: String? = null) {
    fun withDescription(description: String) = Status(code, description)

    companion object {
        @JvmField
        val UNAVAILABLE = Status("UNAVAILABLE")
    }
}

enum class ConnectivityState { CONNECTING, READY, TRANSIENT_FAILURE, IDLE, SHUTDOWN }
