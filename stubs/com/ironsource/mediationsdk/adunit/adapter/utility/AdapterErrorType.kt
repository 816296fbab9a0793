package com.ironsource.mediationsdk.adunit.adapter.utility

/** Stand-in for the IronSource adapter error kinds. */
enum class AdapterErrorType {
    ADAPTER_ERROR_TYPE_GENERAL,
    ADAPTER_ERROR_TYPE_NO_FILL,
    ADAPTER_ERROR_TYPE_AD_EXPIRED,
    ADAPTER_ERROR_TYPE_INTERNAL
}
