package com.selrabex.common.utilities.ads.all_ads.interstitial

import com.google.android.gms.ads.interstitial.InterstitialAd

/**
 * One placement key's interstitial. adStatus: 0 loading, 1 loaded, 2 failed to load, 3 shown,
 * 4 failed to show, 5 dismissed.
 */
class InterstitialAdDataModel {
    var mAdInterstitialAd: InterstitialAd? = null
    var adStatus: Int = -1
    var isAdLoading: Boolean = false
    var oldActName: String? = null
    var eventName: String? = null
}
