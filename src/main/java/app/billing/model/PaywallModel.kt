/*
 * Groups the product, offer and billing models into one value; each part is nullable and defaults
 * to null, so any subset may be supplied.
 */
package app.billing.model

data class PaywallModel(
    val productDetailsModel: ProductDetailsModel? = null,
    val subscriptionOfferDetailsModel: SubscriptionOfferDetailsModel? = null,
    val oneTimePurchaseOfferDetails: OneTimePurchaseOfferDetailsModel? = null,
    val billingDataModel: BillingDataModel? = null,
    val introductoryDetails: IntroductoryDetails? = null,
)
