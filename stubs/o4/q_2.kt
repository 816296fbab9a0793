// Stand-in for a DataTransport schedule callback (q_2): remembers the last outcome (null is success).
package o4

class q_2(@JvmField val kind: Int) {
    @JvmField var lastError: Exception? = null
    @JvmField var calls = 0

    fun onSchedule(error: Exception?) {
        calls++
        lastError = error
    }
}
