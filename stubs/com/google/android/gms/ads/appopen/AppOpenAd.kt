// Stand-in for Google Mobile Ads AppOpenAd: loads without network, show() reports its callbacks.
package com.google.android.gms.ads.appopen

import android.app.Activity
import android.content.Context
import com.google.android.gms.ads.AdLoadCallback
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenAd
import com.google.android.gms.ads.StandIn

class AppOpenAd private constructor(adUnitId: String) : FullScreenAd(adUnitId) {
    abstract class AppOpenAdLoadCallback : AdLoadCallback<AppOpenAd>()

    fun show(activity: Activity) = present()

    companion object {
        /**
         * This stub ignores context and request; the SDK builds its ad request from them.
         */
        @JvmStatic
        fun load(context: Context, adUnitId: String, request: AdRequest, callback: AppOpenAdLoadCallback) =
            StandIn.load(adUnitId, callback) { AppOpenAd(it) }
    }
}
