/*
 * Holds an introductory or trial offer's price and period fields; every property is a nullable var
 * defaulting to null, so it can start empty and be filled in later.
 */
package app.billing.model

data class IntroductoryDetails(
    var formattedPrice: String? = null,
    var isIntroductoryOfferAvailable: Boolean? = null,
    var priceCurrencyCode: String? = null,
    var billingPeriodOriginal: String? = null,
    var priceAmountMicros: Long? = null,
    var recurrenceMode: Int? = null,
    var billingCycleCount: Int? = null,
    var freeTrialPeriod: String? = null,
    var freeTrialInDays: Float? = null,
    var pricePerDay: Float? = null,
    var trialPeriodType: String? = null,
)
