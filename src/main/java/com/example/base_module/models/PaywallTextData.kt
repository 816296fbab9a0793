/*
 * Holds a paywall's title and subtitle text from JSON.
 */
package com.example.base_module.models

import com.google.gson.annotations.SerializedName
import androidx.annotation.Keep

/**
 * Either field is empty when its key is absent.
 */
@Keep
data class PaywallTextData(
    @SerializedName("main_title_txt")
    val mainTitleTxt: String = "",
    @SerializedName("sub_title_txt")
    val subTitleTxt: String = "",
)
