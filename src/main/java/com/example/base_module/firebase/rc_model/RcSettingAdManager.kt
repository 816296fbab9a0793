/*
 * Holds the switches for ad placements on the settings and sub-settings screens, which Gson fills
 * from remote config JSON by the snake_case keys.
 */
package com.example.base_module.firebase.rc_model

import com.google.gson.annotations.SerializedName
import androidx.annotation.Keep

/**
 * Each flag defaults to true, and since every parameter has a default, a key absent from the JSON
 * leaves that flag true.
 */
@Keep
data class RcSettingAdManager(
    @SerializedName("enable_setting_interstitial") val settingInterstitialEnabled: Boolean = true,
    @SerializedName("enable_native_at_setting") val nativeAtSettingEnabled: Boolean = true,
    @SerializedName("enable_banner_at_setting_bottom") val bannerAtSettingBottomEnabled: Boolean = true,
    @SerializedName("enable_collapsible_banner_at_sub_setting") val enableCollapsibleBannerAtSubSetting: Boolean = true,
    @SerializedName("enable_sub_setting_screen_ad") val subSettingScreenAdEnabled: Boolean = true
)
