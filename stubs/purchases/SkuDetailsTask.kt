// Stand-in for Play Billing's legacy getBuyIntent call (sku and type only); same store answer as
// billingclient.BuyIntentTask.
package purchases

import android.os.Bundle
import com.android.billingclient.api.BillingClient
import java.util.concurrent.Callable

class SkuDetailsTask(
    private val client: BillingClient,
    private val sku: String,
    private val skuType: String,
    private val apiVersion: Int,
) : Callable<Bundle> {
    override fun call(): Bundle = client.buyIntentFor(sku, skuType)
}
