/*
 * Describes one paywall offer as Gson reads it from JSON: its visibility, selection, button text,
 * tag, key and base plan.
 */
package com.example.base_module.models

import com.google.gson.annotations.SerializedName
import androidx.annotation.Keep

/**
 * Missing JSON keys fall back to false or an empty string, not null.
 */
@Keep
data class PaywallOfferItem(
    @SerializedName("is_visible")
    val isVisible: Boolean = false,
    @SerializedName("is_selected")
    val isSelected: Boolean = false,
    @SerializedName("btn_title")
    val btnTitle: String = "",
    @SerializedName("offer_tag")
    val offerTag: String = "",
    @SerializedName("key")
    val key: String = "",
    @SerializedName("base_plan")
    val basePlan: String = "",
)
