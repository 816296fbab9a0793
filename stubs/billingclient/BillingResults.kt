// Stand-in for Play Billing's internal table of BillingResults (BillingClientImpl internals).
package billingclient

import com.android.billingclient.api.BillingClient.BillingResponseCode
import com.android.billingclient.api.BillingResult

/**
 * Fixed results for the purchase flow to report. NOT_CONNECTED and SERVICE_DISCONNECTED share code
 * -1 but differ in message, and fromResponse turns a null message into an empty one.
 */
object BillingResults {
    @JvmField val OK = BillingResult(BillingResponseCode.OK)
    @JvmField val NOT_CONNECTED = BillingResult(BillingResponseCode.SERVICE_DISCONNECTED, "Billing service not connected.")
    @JvmField val SERVICE_DISCONNECTED = BillingResult(BillingResponseCode.SERVICE_DISCONNECTED, "Service connection is disconnected.")
    @JvmField val SERVICE_TIMEOUT = BillingResult(BillingResponseCode.SERVICE_TIMEOUT, "Timeout communicating with service.")
    @JvmField val SUBSCRIPTIONS_NOT_SUPPORTED = BillingResult(BillingResponseCode.FEATURE_NOT_SUPPORTED, "Client does not support subscriptions.")
    @JvmField val EXTRA_PARAMS_NOT_SUPPORTED = BillingResult(BillingResponseCode.FEATURE_NOT_SUPPORTED, "Client does not support extra params.")
    @JvmField val MULTI_ITEM_NOT_SUPPORTED = BillingResult(BillingResponseCode.FEATURE_NOT_SUPPORTED, "Client does not support multi-item purchases.")
    @JvmField val PRODUCT_DETAILS_NOT_SUPPORTED = BillingResult(BillingResponseCode.FEATURE_NOT_SUPPORTED, "Client does not support ProductDetails.")
    @JvmField val OFFER_TOKEN_NOT_SUPPORTED = BillingResult(BillingResponseCode.FEATURE_NOT_SUPPORTED, "Client does not support offer_id_token.")

    @JvmStatic
    fun fromResponse(code: Int, message: String?) = BillingResult(code, message ?: "")
}
