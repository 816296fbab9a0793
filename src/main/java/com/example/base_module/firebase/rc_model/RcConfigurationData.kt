package com.example.base_module.firebase.rc_model

import androidx.annotation.Keep
import json.JsonKey

@Keep
data class RcConfigurationData(
    @JsonKey("more_app")
    val moreApp: String = "",
    @JsonKey("privacy_key")
    val privacyPolicy: String = ""
)
