package com.example.base_module.firebase.rc_model

import androidx.annotation.Keep
import json.JsonKey

/**
 * JsonKey strings name the external keys and differ from the property names. All five home-screen
 * ad flags default to true when not set.
 */
@Keep
data class RcHomeAdManager(
    @JsonKey("enable_banner_at_home")
    val bannerAtHomeEnabled: Boolean = true,
    @JsonKey("enable_collapsible_banner_at_home")
    val enableCollapsibleBannerAtHome: Boolean = true,
    @JsonKey("enable_native_on_home_exit")
    val nativeOnHomeExitEnabled: Boolean = true,
    @JsonKey("is_enable_int_at_event_click")
    val isEnableIntAtEventClick: Boolean = true,
    @JsonKey("is_enable_int_at_task_click")
    val isEnableIntAtTaskClick: Boolean = true
)
