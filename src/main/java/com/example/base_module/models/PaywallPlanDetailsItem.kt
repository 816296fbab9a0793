/*
 * Groups a key with the paywall offers that belong to it.
 */
package com.example.base_module.models

import com.google.gson.annotations.SerializedName
import androidx.annotation.Keep

/**
 * Items are nullable, so a null inside the JSON array stays a null entry.
 */
@Keep
data class PaywallPlanDetailsItem(
    @SerializedName("paywall_offer")
    val paywallOffer: MutableList<PaywallOfferItem?> = mutableListOf(),

    @SerializedName("key")
    val key: String = "",
)
