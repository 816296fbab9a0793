package com.ironsource.mediationsdk.ads.nativead

import com.ironsource.mediationsdk.logger.IronSourceError

/**
 * Stand-in for the IronSource LevelPlay native ad. No ad network here: its load results are
 * handed to its listener as the SDK's posted reports do.
 */
open class LevelPlayNativeAd {
    var listener: LevelPlayNativeAdListener? = null

    interface LevelPlayNativeAdListener {
        fun onAdLoaded(ad: LevelPlayNativeAd)
        fun onAdLoadFailed(ad: LevelPlayNativeAd, error: IronSourceError)
    }

    companion object {
        /** The ad loaded. */
        @JvmStatic
        fun c(ad: LevelPlayNativeAd) {
            ad.listener?.onAdLoaded(ad)
        }

        /** The ad failed to load. */
        @JvmStatic
        fun e(ad: LevelPlayNativeAd, error: IronSourceError) {
            ad.listener?.onAdLoadFailed(ad, error)
        }
    }
}
