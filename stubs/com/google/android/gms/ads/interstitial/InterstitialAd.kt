// Stand-in for Google Mobile Ads InterstitialAd: loads without network, show() reports its callbacks.
package com.google.android.gms.ads.interstitial

import android.app.Activity
import android.content.Context
import com.google.android.gms.ads.AdLoadCallback
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenAd
import com.google.android.gms.ads.StandIn

abstract class InterstitialAdLoadCallback : AdLoadCallback<InterstitialAd>()

class InterstitialAd private constructor(adUnitId: String) : FullScreenAd(adUnitId) {
    fun show(activity: Activity) = present()

    companion object {
        // Context and request are ignored by this stub, whereas the SDK builds its request from
        // them.
        @JvmStatic
        fun load(context: Context, adUnitId: String, request: AdRequest, callback: InterstitialAdLoadCallback) =
            StandIn.load(adUnitId, callback) { InterstitialAd(it) }
    }
}
