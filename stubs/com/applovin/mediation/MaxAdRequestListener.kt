package com.applovin.mediation

/** Stand-in for AppLovin MAX's ad request listener. */
fun interface MaxAdRequestListener {
    fun onAdRequestStarted(adUnitId: String)
}
