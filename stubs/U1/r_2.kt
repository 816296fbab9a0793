// Stand-in for Play Billing's prepared BillingResults (U1.r_2): k is the service-timeout result.
package U1

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult

object r_2 {
    @JvmField val k = BillingResult(BillingClient.BillingResponseCode.SERVICE_TIMEOUT)
}
