// Stand-in for Play Billing's BillingClient (and the BillingClientImpl members the app's inlined
// purchase flow reads). There is no Play Store here: the client connects to nothing, builds the
// product details from the product ids it is asked about, and answers unpaid. A purchase only
// completes when a test has called setPaidForTest(true) first.
package com.android.billingclient.api

import U1.f_2
import U1.g_2
import U1.h_2
import U1.i_2
import U1.j_2
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import java.util.Locale
import java.util.concurrent.Callable
import java.util.concurrent.Executors
import java.util.concurrent.Future

class BillingClient private constructor(
    /** Application context. */
    @JvmField val e: Context,
    private val listener: PurchasesUpdatedListener?,
) {
    object BillingResponseCode {
        const val SERVICE_TIMEOUT = -3
        const val FEATURE_NOT_SUPPORTED = -2
        const val SERVICE_DISCONNECTED = -1
        const val OK = 0
        const val USER_CANCELED = 1
        const val SERVICE_UNAVAILABLE = 2
        const val BILLING_UNAVAILABLE = 3
        const val ITEM_UNAVAILABLE = 4
        const val DEVELOPER_ERROR = 5
        const val ERROR = 6
        const val ITEM_ALREADY_OWNED = 7
    }

    object ProductType {
        const val INAPP = "inapp"
        const val SUBS = "subs"
    }

    class Builder(private val context: Context) {
        private var listener: PurchasesUpdatedListener? = null
        fun setListener(listener: PurchasesUpdatedListener) = apply { this.listener = listener }
        fun enablePendingPurchases() = this
        fun build() = BillingClient(context.applicationContext ?: context, listener)
    }

    /** The service connection; f is set once connected. */
    class Connection {
        @JvmField var f: Any? = null
    }

    @JvmField val d = Connection()

    /** Library version sent with a buy intent. */
    @JvmField val b: String = "stand-in"

    /** Main-thread handler the client posts results on. */
    @JvmField val c: Handler = Handler(Looper.getMainLooper())

    // Features the connected "store" supports: subscriptions (i), extra buy-intent params (k),
    // pending purchases (l), offer tokens (m), package-name params (n), multi-item (o), product
    // details (p), alternative billing (u).
    @JvmField var i = true
    @JvmField var k = true
    @JvmField var l = true
    @JvmField var m = true
    @JvmField var n = true
    @JvmField var o = true
    @JvmField var p = true
    @JvmField var u = false

    /** Billing events the flow logged (h). */
    val events = ArrayList<Any?>()

    val isReady: Boolean get() = a()

    fun a(): Boolean = d.f != null

    fun h(event: Any?) {
        events.add(event)
    }

    /** Reports a failed purchase flow to the purchases listener. */
    fun d(result: BillingResult) {
        listener?.onPurchasesUpdated(result, null)
    }

    /** Runs a store task in the background; null when the client is not connected. */
    fun g(task: Callable<*>, timeoutMs: Long, onTimeout: Runnable?, handler: Handler): Future<*>? =
        if (a()) executor.submit(task) else null

    fun startConnection(stateListener: BillingClientStateListener) {
        d.f = this
        c.post { stateListener.onBillingSetupFinished(BillingResult(BillingResponseCode.OK)) }
    }

    fun endConnection() {
        d.f = null
    }

    fun queryProductDetailsAsync(params: QueryProductDetailsParams, resultListener: ProductDetailsResponseListener) {
        if (!a()) {
            c.post { resultListener.onProductDetailsResponse(BillingResult(BillingResponseCode.SERVICE_DISCONNECTED), emptyList()) }
            return
        }
        val details = params.products.map { detailsFor(it.productId, it.productType) }
        c.post { resultListener.onProductDetailsResponse(BillingResult(BillingResponseCode.OK), details) }
    }

    fun queryPurchasesAsync(productType: String, resultListener: PurchasesResponseListener) {
        val owned = synchronized(owned) { owned.filter { it.second == productType }.map { Purchase(listOf(it.first), "token-" + it.first) } }
        c.post { resultListener.onQueryPurchasesResponse(BillingResult(BillingResponseCode.OK), owned) }
    }

    /** The store's answer to a buy intent: OK with an intent to its purchase screen (ProxyBillingActivity). */
    fun buyIntentFor(sku: String, type: String): Bundle {
        pending = Triple(this, sku, type)
        val intent = android.content.Intent(e, ProxyBillingActivity::class.java)
        return Bundle().apply {
            putInt("RESPONSE_CODE", BillingResponseCode.OK)
            putParcelable("BUY_INTENT", android.app.PendingIntent.getActivity(e, 0, intent, android.app.PendingIntent.FLAG_IMMUTABLE))
        }
    }

    companion object {
        private val executor = Executors.newSingleThreadExecutor()
        private var paid = false
        private val owned = ArrayList<Pair<String, String>>()
        private var pending: Triple<BillingClient, String, String>? = null

        @JvmStatic
        fun newBuilder(context: Context) = Builder(context)

        /** Test hook: whether the purchase screen completes a purchase (false unless a test says so). */
        @JvmStatic
        fun setPaidForTest(value: Boolean) {
            paid = value
            if (!value) synchronized(owned) { owned.clear() }
        }

        /** Called by the purchase screen: completes the pending purchase if paid, else the user cancelled. */
        internal fun finishPending() {
            val (client, sku, type) = pending ?: return
            pending = null
            if (paid) {
                synchronized(owned) { owned.add(sku to type) }
                client.listener?.onPurchasesUpdated(BillingResult(BillingResponseCode.OK), listOf(Purchase(listOf(sku), "token-$sku")))
            } else {
                client.listener?.onPurchasesUpdated(BillingResult(BillingResponseCode.USER_CANCELED), null)
            }
        }

        private val UNITS = mapOf("day" to 'D', "week" to 'W', "month" to 'M', "year" to 'Y', "annual" to 'Y')

        /** The billing period a text names (weekly, 3month, yearly ...), null if it names none. */
        private fun periodIn(text: String): String? {
            val lower = text.lowercase(Locale.ROOT)
            val hit = UNITS.keys.filter { lower.contains(it) }.minByOrNull { lower.indexOf(it) } ?: return null
            val count = Regex("(\\d+)\\D*" + hit).find(lower)?.groupValues?.get(1) ?: "1"
            return "P" + count + UNITS.getValue(hit)
        }

        /** A price made from the id, so each product has its own: 0.99 to 49.99. */
        private fun microsOf(id: String): Long = ((id.hashCode() and 0x7fffffff) % 50 + 1) * 1_000_000L - 10_000L

        private fun format(micros: Long) = String.format(Locale.US, "$%.2f", micros / 1_000_000.0)

        private fun detailsFor(id: String, type: String): j_2 {
            val micros = microsOf(id)
            if (type != ProductType.SUBS) {
                return j_2(id, type, id, id, id, null, h_2(format(micros), micros, "USD", "offer-$id"))
            }
            val phases = ArrayList<g_2>()
            // An id that speaks of a trial gets a free first phase before the recurring price.
            if (id.lowercase(Locale.ROOT).contains("trial")) {
                val trial = periodIn(id.lowercase(Locale.ROOT).substringAfter("trial")) ?: "P3D"
                phases.add(g_2("Free", 0L, "USD", trial, 1, 2))
            }
            phases.add(g_2(format(micros), micros, "USD", periodIn(id) ?: "P1M", 0, 1))
            val offer = i_2(id, null, "offer-$id", f_2(phases), emptyList())
            return j_2(id, type, id, id, id, listOf(offer), null)
        }
    }
}
