/*
 * Immutable holder of nullable billing-period values: cycle count, period strings, period length
 * in days and per-day price.
 */
package app.billing.model

data class BillingDataModel(
    val billingCycleCount: Int?,
    val billingPeriodInDays: Float?,
    val billingPeriodOriginal: String?,
    val billingPeriod: String?,
    val billingPeriodPeriodType: String?,
    val pricePerDay: Float?,
)
