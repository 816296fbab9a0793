// Stand-in for gRPC's async sink over a socket (app.io.TaskRunnable kind 10): the buffered bytes,
// the sink they go to, the socket and the listener told of IO errors.
package transport

import java.io.ByteArrayOutputStream
import java.io.OutputStream
import java.net.Socket

class SocketWriter(val sink: Sink?, val socket: Socket?, val listener: Any?) {
    class Buffer {
        val bytes = ByteArrayOutputStream()
        val size: Long get() = bytes.size().toLong()
    }

    class Sink(private val out: OutputStream) {
        fun write(buffer: Buffer, byteCount: Long) {
            out.write(buffer.bytes.toByteArray(), 0, byteCount.toInt())
            buffer.bytes.reset()
        }

        fun close() = out.close()
    }

    val buffer = Buffer()
}
