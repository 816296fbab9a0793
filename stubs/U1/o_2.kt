// Stand-in for Play Billing's service connection (U1.o_2): d is its client's state (a the
// connection state, g the service, h logs an event); a(result) reports the setup result.
package U1

import com.android.billingclient.api.BillingResult

class o_2(@JvmField val d: ClientState, private val onSetup: (BillingResult) -> Unit) {

    class ClientState {
        @JvmField var a = 0
        @JvmField var g: Any? = null
        val events = ArrayList<Any?>()

        fun h(event: Any?) {
            events.add(event)
        }
    }

    fun a(result: BillingResult) = onSetup(result)
}
