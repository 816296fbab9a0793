/*
 * Gson maps remote config JSON keys to on/off flags for the splash screen's banner, native and
 * interstitial ads.
 */
package com.example.base_module.firebase.rc_model

import com.google.gson.annotations.SerializedName
import androidx.annotation.Keep

/**
 * All three flags default to true when their key is missing.
 */
@Keep
data class RcSplashAdManager(
    @SerializedName("enable_splash_banner") val splashBannerEnabled: Boolean = true,
    @SerializedName("enable_splash_native") val splashNativeEnabled: Boolean = true,
    @SerializedName("enable_splash_interstitial") val splashInterstitialEnabled: Boolean = true
)
