/*
 * Adapts either a ByteSink (mode 0) or a FileOutputStream (mode 1) to the OutputStream API, and
 * the constructor that ran fixes the mode. In mode 0 each write ends in write(bytes, offset,
 * length) and then ByteSink.write, while flush and close fall to OutputStream's defaults, which do
 * nothing. Mode 1 forwards writes and flush to the file stream.
 */
package app.io

import java.io.FileOutputStream
import java.io.OutputStream

class SwitchOutputStream : OutputStream {
    val mode: Int
    val target: Any

    constructor(sink: ByteSink) {
        this.mode = 0
        this.target = sink
    }

    constructor(stream: FileOutputStream) {
        this.mode = 1
        this.target = stream
    }

    private fun clearState() {}

    override fun close() {
        when (mode) {
            0 -> super.close()
            1 -> {}
            else -> super.close()
        }
    }

    override fun flush() {
        when (mode) {
            0 -> super.flush()
            1 -> (target as FileOutputStream).flush()
            else -> super.flush()
        }
    }

    override fun write(value: Int) {
        when (mode) {
            // A single byte becomes a one-element array, and toByte keeps only the low 8 bits, so
            // 0x1FF is written as 0xFF.
            0 -> write(byteArrayOf(value.toByte()), 0, 1)
            1 -> (target as FileOutputStream).write(value)
            else -> write(byteArrayOf(value.toByte()), 0, 1)
        }
    }

    override fun write(bytes: ByteArray) {
        when (mode) {
            0 -> super.write(bytes)
            1 -> (target as FileOutputStream).write(bytes)
            else -> super.write(bytes)
        }
    }

    override fun write(bytes: ByteArray, offset: Int, length: Int) {
        when (mode) {
            0 -> (target as ByteSink).write(bytes, offset, length)
            1 -> (target as FileOutputStream).write(bytes, offset, length)
            else -> (target as ByteSink).write(bytes, offset, length)
        }
    }
}
