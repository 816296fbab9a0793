package com.example.base_module.models

import androidx.annotation.Keep
import serialization.SerializedKey

/**
 * Entries in paywallOffer may be null, so readers have to skip them; the list starts empty.
 */
@Keep
data class PaywallPlanDetailsItem(
    @SerializedKey("paywall_offer")
    val paywallOffer: MutableList<PaywallOfferItem?> = mutableListOf(),

    @SerializedKey("key")
    val key: String = "",
)
