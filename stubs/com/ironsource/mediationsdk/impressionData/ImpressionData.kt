package com.ironsource.mediationsdk.impressionData

/** Stand-in for the IronSource SDK's impression data (an ad shown) and its listener. */
class ImpressionData(val adUnit: String?, val revenue: Double?)

fun interface ImpressionDataListener {
    fun onImpressionSuccess(impressionData: ImpressionData?)
}
