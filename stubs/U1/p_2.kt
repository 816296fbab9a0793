// Stand-in for Play Billing's log-event builder (U1.p_2): a(reason, operation, result) makes the
// event the client logs for a failed call.
package U1

import com.android.billingclient.api.BillingResult

class p_2(val reason: Int, val operation: Int, val result: BillingResult) {
    companion object {
        @JvmStatic
        fun a(reason: Int, operation: Int, result: BillingResult): p_2 = p_2(reason, operation, result)
    }
}
