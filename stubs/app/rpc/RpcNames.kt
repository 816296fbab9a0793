// Stand-ins for gRPC's method type, metadata, status and status code, as the call listener uses them.
package app.rpc

enum class CallType { UNARY, CLIENT_STREAMING, SERVER_STREAMING, BIDI_STREAMING }

enum class StatusCode { OK, CANCELLED, DEADLINE_EXCEEDED }

class RpcMetadata

class RpcStatus(val code: StatusCode, val detail: String? = null) {
    fun withDetail(detail: String) = RpcStatus(code, detail)

    companion object {
        @JvmField
        val DEADLINE_EXCEEDED = RpcStatus(StatusCode.DEADLINE_EXCEEDED)
    }
}
