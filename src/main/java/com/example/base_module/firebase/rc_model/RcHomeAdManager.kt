package com.example.base_module.firebase.rc_model

import com.google.gson.annotations.SerializedName
import androidx.annotation.Keep

/**
 * SerializedName strings name the external keys and differ from the property names. All five home-screen
 * ad flags default to true when not set.
 */
@Keep
data class RcHomeAdManager(
    @SerializedName("enable_banner_at_home")
    val bannerAtHomeEnabled: Boolean = true,
    @SerializedName("enable_collapsible_banner_at_home")
    val enableCollapsibleBannerAtHome: Boolean = true,
    @SerializedName("enable_native_on_home_exit")
    val nativeOnHomeExitEnabled: Boolean = true,
    @SerializedName("is_enable_int_at_event_click")
    val isEnableIntAtEventClick: Boolean = true,
    @SerializedName("is_enable_int_at_task_click")
    val isEnableIntAtTaskClick: Boolean = true
)
