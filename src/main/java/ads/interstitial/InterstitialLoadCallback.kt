/*
 * Handles the result of one interstitial load for adKey and keeps the matching adModelMap entry in
 * step. On success it stores the ad, sets status 1, logs the load, attaches a paid-event listener,
 * notifies the listener and records actName as oldActName. On failure it logs the error code, sets
 * status 2, clears the loading flag and the held ad, and then either starts a fallback load or
 * reports failure. When trackLoadTime is set, the shared InterstitialAdHelper.loadStartTime
 * briefly holds the elapsed load time.
 */
package ads.interstitial

import ads.AdConfig
import ads.appopen.AdPaidEventListener
import android.app.Activity
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.selrabex.common.utilities.ads.all_ads.interstitial.AdFinishListener

/**
 * adUnitId is passed in because a failed load has no ad object to read it from.
 */
class InterstitialLoadCallback(
    private val adKey: String,
    private val actName: String,
    private val adUnitId: String,
    private val fallbackAllowed: Boolean,
    private val retryAllowed: Boolean,
    private val activity: Activity,
    private val trackLoadTime: Boolean,
    private val listener: AdFinishListener?
) : InterstitialAdLoadCallback() {

    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
        super.onAdFailedToLoad(loadAdError)
        // The mediation adapter class is logged as null because no ad was returned.
        AdConfig.eventTracker.invoke(
            InterstitialAdHelper.adModelMap[adKey]?.eventName ?: "",
            InterstitialAdHelper.ftlEvent,
            actName,
            adUnitId,
            InterstitialAdHelper.adModelMap[adKey]?.oldActName,
            null,
            loadAdError.code.toString()
        )
        InterstitialAdHelper.adModelMap[adKey]?.adStatus = 2
        InterstitialAdHelper.adModelMap[adKey]?.isAdLoading = false
        InterstitialAdHelper.adModelMap[adKey]?.mAdInterstitialAd = null
        // A fallback load is always started with withFallback = false, so its own failure takes
        // the else branch. A chain therefore gets one extra attempt at most.
        if (AdConfig.isFallbackEnabled && fallbackAllowed && retryAllowed) {
            // trackLoadTime is passed on as isReloaded, so the fallback load keeps the same
            // load-time handling.
            InterstitialAdHelper.loadInterstitialAd(
                activity = activity,
                actName = actName,
                adKey = adKey,
                isReloaded = trackLoadTime,
                isRetryAllowed = true,
                withFallback = false,
                adFinishListener = listener
            )
        } else {
            // The listener hears of the failure only here, because a fallback load is handed the
            // listener instead.
            listener?.adFailed()
        }
    }

    override fun onAdLoaded(interstitialAd: InterstitialAd) {
        super.onAdLoaded(interstitialAd)
        // This turns the start timestamp into elapsed milliseconds: a start of 1000 with the clock
        // at 1750 leaves 750. A null start is left unchanged.
        if (trackLoadTime) InterstitialAdHelper.loadStartTime?.let {
            InterstitialAdHelper.loadStartTime = System.currentTimeMillis() - it
        }
        InterstitialAdHelper.adModelMap[adKey]?.adStatus = 1
        InterstitialAdHelper.adModelMap[adKey]?.isAdLoading = false
        // The ad is stored before it is read back below; the !! there needs an adModelMap entry
        // for adKey.
        InterstitialAdHelper.adModelMap[adKey]?.mAdInterstitialAd = interstitialAd
        AdConfig.eventTracker.invoke(
            InterstitialAdHelper.adModelMap[adKey]?.eventName ?: "",
            InterstitialAdHelper.loadEvent,
            actName,
            interstitialAd.adUnitId,
            InterstitialAdHelper.adModelMap[adKey]?.oldActName,
            interstitialAd.responseInfo.mediationAdapterClassName,
            null
        )
        val paidEventName = InterstitialAdHelper.adModelMap[adKey]?.eventName ?: ""
        val loadedAd = InterstitialAdHelper.adModelMap[adKey]?.mAdInterstitialAd!!
        loadedAd.setOnPaidEventListener(
            AdPaidEventListener(
                eventName = paidEventName,
                activity = activity,
                ad = loadedAd,
                type = 1
            )
        )
        listener?.adLoaded()
        // This runs after the load event, so that event logs the previous oldActName and not this
        // actName.
        InterstitialAdHelper.adModelMap[adKey]?.oldActName = actName
        // The elapsed value is reset here, so only code that runs during this method, such as
        // adLoaded, can read it.
        if (trackLoadTime) InterstitialAdHelper.loadStartTime = 0L
    }

}
