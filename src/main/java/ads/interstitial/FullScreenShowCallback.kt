/*
 * Reacts to the full-screen lifecycle of the interstitial stored in
 * InterstitialAdHelper.adModelMap under adKey. Each click, impression, show, dismissal and show
 * failure is logged through AdConfig.eventTracker, and show, dismissal and show failure also write
 * a status to the entry. A dismissal or a show failure ends the ad in the same way: the held ad is
 * dropped, a new load may start, oldActName is cleared, AdSessionState.isAdHidden becomes true and
 * the listener is told. Every map lookup is null-safe, so a missing entry logs an empty event name
 * and null details instead of throwing.
 */
package ads.interstitial

import ads.AdConfig
import ads.AdSessionState
import android.app.Activity
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import com.selrabex.common.utilities.ads.all_ads.interstitial.AdFinishListener

/**
 * isPreloaded and isReloadAllowed only decide whether a dismissal or show failure starts a new
 * load, and reloadFlag is only passed on to that load as isRetryAllowed.
 */
class FullScreenShowCallback(
    private val activity: Activity,
    private val adKey: String,
    private val actName: String,
    private val isPreloaded: Boolean,
    private val isReloadAllowed: Boolean,
    private val reloadFlag: Boolean,
    private val listener: AdFinishListener
) : FullScreenContentCallback() {
    override fun onAdClicked() {
        super.onAdClicked()
        // The ad is still held here, so its unit id and mediation adapter class can be logged.
        AdConfig.eventTracker.invoke(
            InterstitialAdHelper.adModelMap[adKey]?.eventName ?: "",
            InterstitialAdHelper.clickEvent,
            actName,
            InterstitialAdHelper.adModelMap[adKey]?.mAdInterstitialAd?.adUnitId,
            InterstitialAdHelper.adModelMap[adKey]?.oldActName,
            InterstitialAdHelper.adModelMap[adKey]?.mAdInterstitialAd?.responseInfo?.mediationAdapterClassName,
            null
        )
    }

    override fun onAdDismissedFullScreenContent() {
        super.onAdDismissedFullScreenContent()
        AdConfig.eventTracker.invoke(
            InterstitialAdHelper.adModelMap[adKey]?.eventName ?: "",
            InterstitialAdHelper.dismissEvent,
            actName,
            InterstitialAdHelper.adModelMap[adKey]?.mAdInterstitialAd?.adUnitId,
            InterstitialAdHelper.adModelMap[adKey]?.oldActName,
            InterstitialAdHelper.adModelMap[adKey]?.mAdInterstitialAd?.responseInfo?.mediationAdapterClassName,
            null
        )
        // The ad is dropped only after tracking, because the event above reads adUnitId and the
        // adapter class from it; in the reverse order both would be logged as null.
        InterstitialAdHelper.adModelMap[adKey]?.mAdInterstitialAd = null
        InterstitialAdHelper.adModelMap[adKey]?.adStatus = 5
        // A reload happens only when neither preloaded nor reload-allowed. In this branch
        // isReloadAllowed is always false, so isReloaded is always false.
        if (isPreloaded.not() && isReloadAllowed.not()) {
            // The new load asks for a fallback and is handed the same listener, which also gets
            // adFinished just below.
            InterstitialAdHelper.loadInterstitialAd(
                activity = activity,
                actName = actName,
                adKey = adKey,
                isReloaded = isReloadAllowed,
                isRetryAllowed = reloadFlag,
                withFallback = true,
                adFinishListener = listener
            )
        }
        // This clears the activity name that the load callback stored on success.
        InterstitialAdHelper.adModelMap[adKey]?.oldActName = null
        // The hidden flag is set before the listener runs, so code reacting to adFinished already
        // sees the ad as gone.
        AdSessionState.isAdHidden = true
        listener.adFinished()
    }

    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
        super.onAdFailedToShowFullScreenContent(adError)
        // The failure status is written before tracking, while on dismissal it is written after,
        // so the event is logged with the status already at 4.
        InterstitialAdHelper.adModelMap[adKey]?.adStatus = 4
        // The AdError code is the only extra detail, passed as a string in the last argument.
        AdConfig.eventTracker.invoke(
            InterstitialAdHelper.adModelMap[adKey]?.eventName ?: "",
            InterstitialAdHelper.ftsEvent,
            actName,
            InterstitialAdHelper.adModelMap[adKey]?.mAdInterstitialAd?.adUnitId,
            InterstitialAdHelper.adModelMap[adKey]?.oldActName,
            InterstitialAdHelper.adModelMap[adKey]?.mAdInterstitialAd?.responseInfo?.mediationAdapterClassName,
            adError.code.toString()
        )
        InterstitialAdHelper.adModelMap[adKey]?.mAdInterstitialAd = null
        // This uses the same gate and arguments as the dismissal path, so a failed show can start
        // the same new load.
        if (isPreloaded.not() && isReloadAllowed.not()) {
            InterstitialAdHelper.loadInterstitialAd(
                activity = activity,
                actName = actName,
                adKey = adKey,
                isReloaded = isReloadAllowed,
                isRetryAllowed = reloadFlag,
                withFallback = true,
                adFinishListener = listener
            )
        }
        InterstitialAdHelper.adModelMap[adKey]?.oldActName = null
        AdSessionState.isAdHidden = true
        // This path ends with adFailed, where a dismissal ends with adFinished.
        listener.adFailed()
    }

    override fun onAdImpression() {
        super.onAdImpression()
        AdConfig.eventTracker.invoke(
            InterstitialAdHelper.adModelMap[adKey]?.eventName ?: "",
            InterstitialAdHelper.imprEvent,
            actName,
            InterstitialAdHelper.adModelMap[adKey]?.mAdInterstitialAd?.adUnitId,
            InterstitialAdHelper.adModelMap[adKey]?.oldActName,
            InterstitialAdHelper.adModelMap[adKey]?.mAdInterstitialAd?.responseInfo?.mediationAdapterClassName,
            null
        )
    }

    override fun onAdShowedFullScreenContent() {
        super.onAdShowedFullScreenContent()
        // The hidden flag stays false from here until the dismissal or the show failure sets it
        // back to true.
        AdSessionState.isAdHidden = false
        InterstitialAdHelper.adModelMap[adKey]?.adStatus = 3
        AdConfig.eventTracker.invoke(
            InterstitialAdHelper.adModelMap[adKey]?.eventName ?: "",
            InterstitialAdHelper.showEvent,
            actName,
            InterstitialAdHelper.adModelMap[adKey]?.mAdInterstitialAd?.adUnitId,
            InterstitialAdHelper.adModelMap[adKey]?.oldActName,
            InterstitialAdHelper.adModelMap[adKey]?.mAdInterstitialAd?.responseInfo?.mediationAdapterClassName,
            null
        )
    }
}
