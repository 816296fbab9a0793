// Stand-in for Google DataTransport's TransportFactoryImpl (p_2): a(name, encoding, transformer)
// gives a transport whose a(event, callback) keeps the event in memory and reports success.
package o4

import l4.a_2
import l4.b_2
import l4.e_2

class p_2 : e_2 {
    fun a(name: String, encoding: b_2, transformer: Any?): Transport = Transport(name, encoding, transformer)

    class Transport(@JvmField val name: String, @JvmField val encoding: b_2, @JvmField val transformer: Any?) {
        @JvmField val events = ArrayList<a_2>()

        fun a(event: a_2, callback: q_2) {
            synchronized(events) { events.add(event) }
            callback.onSchedule(null)
        }
    }
}
