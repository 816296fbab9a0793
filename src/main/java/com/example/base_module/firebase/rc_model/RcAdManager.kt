package com.example.base_module.firebase.rc_model

import com.google.gson.annotations.SerializedName
import androidx.annotation.Keep

/**
 * The SerializedName strings, not the property names, are the external keys. Every ad flag defaults to
 * true.
 */
@Keep
data class RcAdManager(
    @SerializedName("enable_back_id")
    val backIdEnabled: Boolean = true,
    @SerializedName("enable_app_open")
    val appOpenEnabled: Boolean = true,
    @SerializedName("enable_capping_int")
    val cappingIntEnabled: Boolean = true,
    @SerializedName("enable_native_at_call_sdk_screen")
    val enableNativeAtCallSdkScreen: Boolean = true

)
