package com.example.base_module.models

import androidx.annotation.Keep
import serialization.SerializedKey

/**
 * Both titles default to empty strings, so an unset title is blank rather than null.
 */
@Keep
data class PaywallTextData(
    @SerializedKey("main_title_txt")
    val mainTitleTxt: String = "",
    @SerializedKey("sub_title_txt")
    val subTitleTxt: String = "",
)
