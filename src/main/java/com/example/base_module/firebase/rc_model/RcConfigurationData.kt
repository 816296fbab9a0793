/*
 * Holds two string values read from the keys more_app and privacy_key, not from the property
 * names.
 */
package com.example.base_module.firebase.rc_model

import com.google.gson.annotations.SerializedName
import androidx.annotation.Keep

@Keep
data class RcConfigurationData(
    @SerializedName("more_app")
    val moreApp: String = "",
    @SerializedName("privacy_key")
    val privacyPolicy: String = ""
)
