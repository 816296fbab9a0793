// Stand-in for a DataTransport payload transformer (q_2): the source that turns an event into bytes
// (kind 17: a session event as JSON text).
package A2

class q_2(@JvmField val source: Any?, @JvmField val kind: Int) {
    fun apply(event: Any?): ByteArray = event.toString().toByteArray()
}
