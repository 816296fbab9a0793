/*
 * Immutable holder of a one-time purchase offer's price text, currency code and micros amount.
 */
package app.billing.model

data class OneTimePurchaseOfferDetailsModel(
    val oneTimePurchaseOfferDetails: String?,
    val formattedPrice: String?,
    val priceCurrencyCode: String?,
    val priceAmountMicros: Long?,
)
