package com.example.base_module.firebase.rc_model

import androidx.annotation.Keep
import serialization.SerializedKey

/**
 * Every flag defaults to true, so an instance built without a value has that setting-screen ad
 * turned on.
 */
@Keep
data class RcSettingAdManager(
    @SerializedKey("enable_setting_interstitial") val settingInterstitialEnabled: Boolean = true,
    @SerializedKey("enable_native_at_setting") val nativeAtSettingEnabled: Boolean = true,
    @SerializedKey("enable_banner_at_setting_bottom") val bannerAtSettingBottomEnabled: Boolean = true,
    @SerializedKey("enable_collapsible_banner_at_sub_setting") val enableCollapsibleBannerAtSubSetting: Boolean = true,
    @SerializedKey("enable_sub_setting_screen_ad") val subSettingScreenAdEnabled: Boolean = true
)
