package app.core

import android.app.Activity
import app.billing.BillingManager
import app.billing.model.PaywallModel
import app.ui.callbacks.MultiActionCallback
import app.ui.callbacks.ServiceBridge
import app.ui.callbacks.SortComparator2
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.example.base_module.R
import com.example.base_module.models.PaywallAllDataModel
import com.example.base_module.models.PaywallOfferItem
import com.example.base_module.models.PaywallUIModel
import json.JsonParser
import paywall.PaywallFactory

/**
 * Billing role: loads the paywall's products for an activity and pairs them with the remote
 * paywall offers. tertiary is the paired list the screen shows (kept as one list object), quinary
 * the products loaded so far.
 */
class MultiModeHolder(val activity: Activity) : PaywallFactory, PurchasesUpdatedListener {

    class Listeners {
        var displayStateListener: ((Boolean) -> Unit)? = null
        var updateStateListener: PurchasesUpdatedListener? = null
    }

    class StateHolder {
        private val listeners = Listeners()
        fun listeners() = listeners
    }

    val stateHolder = StateHolder()
    val tertiary = ArrayList<PaywallAllDataModel>()
    val quinary: ArrayList<PaywallModel> get() = billingManager().products

    /** The plan the user picked last. */
    var allDataModel: PaywallAllDataModel? = null
    val paywallFactory: Any get() = this

    private val billing by lazy { BillingManager(activity, this) }

    override fun billingManager() = billing

    override fun onPurchasesUpdated(result: BillingResult, purchases: List<Purchase>?) {
        stateHolder.listeners().updateStateListener?.onPurchasesUpdated(result, purchases)
    }

    /** The offers the remote paywall settings list. */
    private fun remoteOffers(): List<PaywallOfferItem> {
        if (ServiceBridge.instance == null) {
            ServiceBridge.instance = ServiceBridge(19, false)
        }
        val json = ServiceBridge.instance!!.getRemoteString(activity.getString(R.string.txt_paywall_remote))
        val model = JsonParser.instance.parse(PaywallUIModel::class.java, json)
        return model.paywallPlanDetails.paywallOffer.filterNotNull()
    }

    /**
     * Pairs each visible remote offer with its loaded product (same product id, and the same base
     * plan when the offer names one), selected offers first.
     */
    fun refreshPaywallItems() {
        val items = remoteOffers().filter { it.isVisible }.mapNotNull { offer ->
            quinary.firstOrNull {
                it.productDetailsModel?.purchaseProductId == offer.key &&
                    (offer.basePlan.isEmpty() || it.productDetailsModel?.subscriptionPlanId == offer.basePlan)
            }?.let { PaywallAllDataModel(offer, it, if (it.productDetailsModel?.purchaseType == "subs") 1 else 0) }
        }
        tertiary.clear()
        tertiary.addAll(items.sortedWith(SortComparator2(15)))
    }

    /**
     * Loads the products of the remote offers, then calls callback with whether any product is
     * known.
     */
    fun showPaywall(callback: (Boolean) -> Any?) {
        val wanted = remoteOffers().map {
            QueryProductDetailsParams.Product(
                it.key,
                if (it.basePlan.isEmpty()) BillingClient.ProductType.INAPP else BillingClient.ProductType.SUBS
            )
        }.distinctBy { it.productId }
        val onLoaded: (Boolean) -> Unit = { loaded ->
            stateHolder.listeners().displayStateListener?.invoke(loaded)
            callback(loaded)
        }
        billingManager().queryProducts(wanted, MultiActionCallback(billingManager(), 7, onLoaded))
    }
}
