// Stand-in for Play Billing's internal billing-event logging: an event is its reason code, the
// operation it belongs to (2 = launch billing flow) and the result.
package billingclient

import com.android.billingclient.api.BillingResult

object BillingEventFactory {
    data class Event(val reason: Int, val operation: Int, val result: BillingResult)

    @JvmStatic
    fun create(reason: Int, operation: Int, result: BillingResult) = Event(reason, operation, result)
}
