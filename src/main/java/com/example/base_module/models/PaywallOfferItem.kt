package com.example.base_module.models

import androidx.annotation.Keep
import serialization.SerializedKey

/**
 * Defaults are false or empty strings, so an offer built without data is neither visible nor
 * selected.
 */
@Keep
data class PaywallOfferItem(
    @SerializedKey("is_visible")
    val isVisible: Boolean = false,
    @SerializedKey("is_selected")
    val isSelected: Boolean = false,
    @SerializedKey("btn_title")
    val btnTitle: String = "",
    @SerializedKey("offer_tag")
    val offerTag: String = "",
    @SerializedKey("key")
    val key: String = "",
    @SerializedKey("base_plan")
    val basePlan: String = "",
)
