package com.applovin.mediation

/** Stand-in for AppLovin MAX's ad revenue listener. */
fun interface MaxAdRevenueListener {
    fun onAdRevenuePaid(ad: MaxAd)
}
