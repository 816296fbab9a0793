package app.billing

import U1.j_2
import android.app.Activity
import android.content.Context
import app.billing.model.PaywallModel
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams

/**
 * Holds the billing client and the paywall's products. Every query connects first when needed;
 * purchase results go to purchasesListener.
 */
class BillingManager(context: Context, private val purchasesListener: PurchasesUpdatedListener) {

    /**
     * The products offered, one per subscription offer, filled as product details arrive. The
     * store's answer is kept for the whole process, so the paywall finds what the splash loaded.
     */
    val products: ArrayList<PaywallModel> get() = knownProducts

    private val client = BillingClient.newBuilder(context)
        .setListener { result, purchases -> purchasesListener.onPurchasesUpdated(result, purchases) }
        .enablePendingPurchases()
        .build()

    private var lastQuery: List<QueryProductDetailsParams.Product> = emptyList()
    private var lastHandler: ((List<j_2>) -> Any?)? = null

    /** The connected client an activity launches its purchase flow through. */
    fun clientFor(activity: Activity): BillingClient = client

    private fun whenConnected(action: (Boolean) -> Unit) {
        if (client.isReady) {
            action(true)
            return
        }
        client.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(result: BillingResult) {
                action(result.responseCode == BillingClient.BillingResponseCode.OK)
            }

            override fun onBillingServiceDisconnected() {
            }
        })
    }

    /** Looks up the given products and hands their details (none when offline) to onDetails. */
    fun queryProducts(wanted: List<QueryProductDetailsParams.Product>, onDetails: (List<j_2>) -> Any?) {
        lastQuery = wanted
        lastHandler = onDetails
        fetch(wanted, onDetails)
    }

    /** Fetches the details of one product, then onDetails launches its purchase flow. */
    fun launchPurchase(activity: Activity, productId: String, productType: String, onDetails: (List<j_2>) -> Any?) {
        fetch(listOf(QueryProductDetailsParams.Product(productId, productType)), onDetails)
    }

    private fun fetch(wanted: List<QueryProductDetailsParams.Product>, onDetails: (List<j_2>) -> Any?) {
        whenConnected { connected ->
            if (!connected || wanted.isEmpty()) {
                onDetails(emptyList())
            } else {
                client.queryProductDetailsAsync(QueryProductDetailsParams(wanted)) { _, details -> onDetails(details) }
            }
        }
    }

    /** Asks again for the products last asked for. */
    fun refreshProducts() {
        lastHandler?.let { queryProducts(lastQuery, it) }
    }

    class BillingPeriod(val days: Float, val periodType: String, val cycle: String)

    companion object {
        private val knownProducts = ArrayList<PaywallModel>()

        private val DAYS = mapOf('D' to 1f, 'W' to 7f, 'M' to 30f, 'Y' to 365f)

        /**
         * Reads an ISO 8601 period such as P1M or P7D: its length in days, its unit as "d", "w",
         * "m" or "y" and its count. An empty or unreadable period is one month.
         */
        @JvmStatic
        fun parseBillingPeriod(period: String?): BillingPeriod {
            val parts = Regex("(\\d+)([DWMY])").findAll(period.orEmpty().uppercase()).toList()
            if (parts.isEmpty()) return BillingPeriod(30f, "m", "1")
            val days = parts.sumOf { (it.groupValues[1].toInt() * DAYS.getValue(it.groupValues[2][0])).toDouble() }
            val first = parts[0].groupValues
            return BillingPeriod(days.toFloat(), first[2].lowercase(), first[1])
        }
    }
}
