package com.example.base_module.firebase.rc_model

import androidx.annotation.Keep
import serialization.SerializedKey

@Keep
data class RcSplashAdManager(
    @SerializedKey("enable_splash_banner") val splashBannerEnabled: Boolean = true,
    @SerializedKey("enable_splash_native") val splashNativeEnabled: Boolean = true,
    @SerializedKey("enable_splash_interstitial") val splashInterstitialEnabled: Boolean = true
)
