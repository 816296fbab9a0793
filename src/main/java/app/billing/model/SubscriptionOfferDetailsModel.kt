/*
 * Immutable holder of one subscription offer: its token, id, tags, price text, currency code,
 * micros amount and recurrence mode, all nullable.
 */
package app.billing.model

import java.util.ArrayList

data class SubscriptionOfferDetailsModel(
    val subscriptionOfferDetails: String?,
    val subOfferToken: String?,
    val subOfferId: String?,
    val subOfferTags: ArrayList<*>?,
    val formattedPrice: String?,
    val priceCurrencyCode: String?,
    val priceAmountMicros: Long?,
    val recurrenceMode: Int?,
)
