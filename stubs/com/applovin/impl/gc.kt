package com.applovin.impl

import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdRequestListener
import com.applovin.mediation.MaxAdRevenueListener

/**
 * Stand-in for AppLovin's listener dispatch helper (gc): hands an ad request or paid revenue to
 * the app's listener; the flag is whether the listener is called at all (the SDK's "enabled").
 */
object gc {
    @JvmStatic
    fun o(enabled: Boolean, listener: MaxAdRequestListener?, adUnitId: String) {
        if (enabled) listener?.onAdRequestStarted(adUnitId)
    }

    @JvmStatic
    fun h(enabled: Boolean, listener: MaxAdRevenueListener?, ad: MaxAd) {
        if (enabled) listener?.onAdRevenuePaid(ad)
    }
}
