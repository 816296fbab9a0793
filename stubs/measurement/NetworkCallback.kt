// Stand-ins for Firebase Analytics measurement's network callback and response handler.
package measurement

interface NetworkCallback {
    fun reportEvent(name: String?, code: Int, error: Throwable?, data: ByteArray?, extras: Map<*, *>?)
}

interface NetworkResponseHandler {
    fun onResponse(name: String?, code: Int, error: Throwable?, data: ByteArray?, extras: Map<*, *>?)
}
