// Stand-in for Google Mobile Ads AdLoader: builds a native-ad request and hands a stand-in NativeAd
// to the forNativeAd listener, with the AdListener's loaded/impression calls.
package com.google.android.gms.ads

import android.content.Context
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdOptions

/**
 * Serves on the next main-looper turn without network, and reports impression right after loaded,
 * where the SDK waits for the ad to be shown.
 */
class AdLoader private constructor(private val builder: Builder) {
    var isLoading = false
        private set

    fun loadAd(request: AdRequest) {
        isLoading = true
        StandIn.post {
            isLoading = false
            val listener = builder.adListener
            if (builder.adUnitId.isBlank()) { listener?.onAdFailedToLoad(StandIn.noFill()); return@post }
            builder.onNativeAd?.onNativeAdLoaded(NativeAd.standIn(builder.context, builder.adUnitId))
            listener?.onAdLoaded()
            listener?.onAdImpression()
        }
    }

    class Builder(internal val context: Context, internal val adUnitId: String) {
        internal var onNativeAd: NativeAd.OnNativeAdLoadedListener? = null
        internal var adListener: AdListener? = null
        fun forNativeAd(listener: NativeAd.OnNativeAdLoadedListener): Builder { onNativeAd = listener; return this }
        fun withAdListener(listener: AdListener): Builder { adListener = listener; return this }
        /**
         * The options are ignored here.
         */
        fun withNativeAdOptions(options: NativeAdOptions): Builder = this
        fun build(): AdLoader = AdLoader(this)
    }
}
