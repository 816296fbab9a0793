package com.applovin.mediation

/** Stand-in for AppLovin MAX's loaded ad: its unit id and revenue. No ad network here. */
interface MaxAd {
    fun getAdUnitId(): String
    fun getRevenue(): Double
}
