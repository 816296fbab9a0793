// Stand-in for Play Billing's getBuyIntent call to the store: the store here answers with an
// intent to its purchase screen (ProxyBillingActivity), whatever the API version asked for.
package billingclient

import android.os.Bundle
import com.android.billingclient.api.BillingClient
import java.util.concurrent.Callable

class BuyIntentTask(
    private val client: BillingClient,
    private val apiVersion: Int,
    private val sku: String,
    private val skuType: String,
    private val flowParams: Any?,
    private val extras: Bundle,
) : Callable<Bundle> {
    override fun call(): Bundle = client.buyIntentFor(sku, skuType)
}
