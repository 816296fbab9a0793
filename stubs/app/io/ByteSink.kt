// Stand-in for a library's byte sink: the target that receives SwitchOutputStream's ranged writes.
package app.io

fun interface ByteSink {
    fun write(bytes: ByteArray, offset: Int, length: Int)
}
