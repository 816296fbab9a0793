// Stand-in for Google Mobile Ads (com.google.android.gms.ads): requests, errors, values, callbacks.
// No network: an ad "loads" on the next main-looper turn; only the members the app calls exist.
package com.google.android.gms.ads

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper

/**
 * AdView and AdLoader ignore the request and its extras here, which the SDK sends on to adapters.
 */
class AdRequest private constructor(val extras: Map<Class<*>, Bundle>) {
    class Builder {
        private val extras = LinkedHashMap<Class<*>, Bundle>()
        fun addNetworkExtrasBundle(adapter: Class<*>, bundle: Bundle): Builder { extras[adapter] = bundle; return this }
        fun build(): AdRequest = AdRequest(extras)
    }
}


class AdValue(val precisionType: Int, val currencyCode: String, val valueMicros: Long)

fun interface OnPaidEventListener {
    fun onPaidEvent(adValue: AdValue)
}

fun interface OnUserEarnedRewardListener {
    fun onUserEarnedReward(rewardItem: com.google.android.gms.ads.rewarded.RewardItem)
}

abstract class AdListener {
    open fun onAdClicked() {}
    open fun onAdClosed() {}
    open fun onAdFailedToLoad(loadAdError: LoadAdError) {}
    open fun onAdImpression() {}
    open fun onAdLoaded() {}
    open fun onAdOpened() {}
}

abstract class FullScreenContentCallback {
    open fun onAdClicked() {}
    open fun onAdDismissedFullScreenContent() {}
    open fun onAdFailedToShowFullScreenContent(adError: AdError) {}
    open fun onAdImpression() {}
    open fun onAdShowedFullScreenContent() {}
}

abstract class AdLoadCallback<AdT> {
    open fun onAdLoaded(ad: AdT) {}
    open fun onAdFailedToLoad(loadAdError: LoadAdError) {}
}

class RequestConfiguration private constructor(val testDeviceIds: List<String>) {
    class Builder {
        private var ids: List<String> = emptyList()
        fun setTestDeviceIds(ids: List<String>?): Builder { this.ids = ids ?: emptyList(); return this }
        fun build(): RequestConfiguration = RequestConfiguration(ids)
    }
}

object MobileAds {
    @JvmStatic var requestConfiguration: RequestConfiguration = RequestConfiguration.Builder().build()
        private set

    @JvmStatic
    fun setRequestConfiguration(configuration: RequestConfiguration) { requestConfiguration = configuration }

    @JvmStatic
    fun initialize(context: Context, listener: com.google.android.gms.ads.initialization.OnInitializationCompleteListener?) {
        val status = com.google.android.gms.ads.initialization.InitializationStatus(mapOf("StandInAdapter" to "READY"))
        StandIn.post { listener?.onInitializationComplete(status) }
    }
}

/** Shared by the stand-in ads: serves an ad for any non-blank unit id, on the main looper. */
object StandIn {
    private val handler by lazy { Handler(Looper.getMainLooper()) }
    fun post(block: () -> Unit) { handler.post(block) }
    fun noFill() = LoadAdError(3, "No fill.", "com.google.android.gms.ads", null, null)
    fun <T> load(adUnitId: String?, callback: AdLoadCallback<T>, make: (String) -> T) = post {
        if (adUnitId.isNullOrBlank()) callback.onAdFailedToLoad(noFill()) else callback.onAdLoaded(make(adUnitId))
    }
    /**
     * Every paid event is the same 1000 micros (0.001 USD) at precision type 1, the SDK's
     * estimated, whatever the ad.
     */
    fun paid(listener: OnPaidEventListener?) = listener?.onPaidEvent(AdValue(1, "USD", 1000L))
}

/**
 * A full-screen ad: show() reports showed and impression, pays, then dismisses on the next looper
 * turn. An ad shows once; showing it again fails.
 */
abstract class FullScreenAd(val adUnitId: String) {
    var fullScreenContentCallback: FullScreenContentCallback? = null
    private var onPaidEventListener: OnPaidEventListener? = null
    val responseInfo: ResponseInfo = ResponseInfo()
    fun setOnPaidEventListener(listener: OnPaidEventListener?) { onPaidEventListener = listener }
    private var shown = false
    protected fun present(reward: (() -> Unit)? = null) {
        val callback = fullScreenContentCallback
        if (shown) {
            callback?.onAdFailedToShowFullScreenContent(AdError(1, "The ad has already been shown.", "com.google.android.gms.ads"))
            return
        }
        shown = true
        callback?.onAdShowedFullScreenContent()
        callback?.onAdImpression()
        StandIn.paid(onPaidEventListener)
        // The reward, then dismissal, come on their own on the next looper turn, where the SDK
        // waits for the user to close the ad.
        StandIn.post {
            reward?.invoke()
            callback?.onAdDismissedFullScreenContent()
        }
    }
}
