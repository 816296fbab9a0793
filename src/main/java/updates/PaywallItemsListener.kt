package updates

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener

/**
 * Purchase results of a paywall (kind 18): tells onResult whether a purchase went through and the
 * store's response code (1 when the user cancelled).
 */
class PaywallItemsListener(
    val holder: Any,
    val kind: Int,
    val onResult: (Any?, Any?) -> Any?,
) : PurchasesUpdatedListener {

    override fun onPurchasesUpdated(result: BillingResult, purchases: List<Purchase>?) {
        val purchased = result.responseCode == BillingClient.BillingResponseCode.OK &&
            purchases.orEmpty().any { it.purchaseState == Purchase.PurchaseState.PURCHASED }
        onResult(purchased, result.responseCode)
    }
}
