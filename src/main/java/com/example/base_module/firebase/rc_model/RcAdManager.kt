package com.example.base_module.firebase.rc_model

import androidx.annotation.Keep
import json.JsonKey

/**
 * The JsonKey strings, not the property names, are the external keys. Every ad flag defaults to
 * true.
 */
@Keep
data class RcAdManager(
    @JsonKey("enable_back_id")
    val backIdEnabled: Boolean = true,
    @JsonKey("enable_app_open")
    val appOpenEnabled: Boolean = true,
    @JsonKey("enable_capping_int")
    val cappingIntEnabled: Boolean = true,
    @JsonKey("enable_native_at_call_sdk_screen")
    val enableNativeAtCallSdkScreen: Boolean = true

)
