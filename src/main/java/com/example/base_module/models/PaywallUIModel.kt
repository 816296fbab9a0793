/*
 * Holds paywall screen settings read by Gson from snake_case JSON keys; every parameter has a
 * default, giving a no-arg constructor, so absent keys become empty strings, zero or empty nested
 * objects.
 */
package com.example.base_module.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Keeps code shrinkers from stripping the class that Gson builds by reflection.
 */
@Keep
data class PaywallUIModel(
    @SerializedName("privacy_policy_url")
    val privacyPolicyUrl: String = "",
    @SerializedName("bg_img_link")
    val bgImgLink: String = "",
    @SerializedName("terms_url")
    val termsUrl: String = "",
    @SerializedName("close_timeout")
    val closeTimeout: Int = 0,
    @SerializedName("paywall_text_data")
    val paywallTextData: PaywallTextData = PaywallTextData(),
    @SerializedName("paywall_plan_details")
    val paywallPlanDetails: PaywallPlanDetailsItem = PaywallPlanDetailsItem(),
    @SerializedName("paywall_note")
    val paywallNote: String = ""
)
