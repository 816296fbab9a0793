// Stand-in for AppLovin MAX's native ad view: b hands a click on one of its views to the ad,
// c clears the view's ad.
package com.applovin.mediation.nativeAds

import android.content.Context
import android.view.View
import android.widget.FrameLayout

open class MaxNativeAdView(context: Context) : FrameLayout(context) {
    var nativeAd: MaxNativeAd? = null

    companion object {
        @JvmStatic
        fun b(ad: MaxNativeAd, view: View?) = ad.performClick(view)

        @JvmStatic
        fun c(adView: MaxNativeAdView) {
            adView.nativeAd = null
            adView.removeAllViews()
        }
    }
}
